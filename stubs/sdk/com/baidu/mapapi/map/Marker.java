/* Stand-in for the Baidu map SDK's Marker: a point kept on an in-memory BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final BaiduMap map;
    private final LatLng position;

    Marker(BaiduMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.remove(this);
    }
}
