/* Stand-in for the Baidu map SDK's BaiduMapOptions: the stand-in MapView draws no controls, so the options change nothing. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }
}
