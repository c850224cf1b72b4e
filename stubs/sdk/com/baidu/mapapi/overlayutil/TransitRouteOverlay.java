/* Stand-in for the Baidu map SDK's TransitRouteOverlay helper: shows a transit route's start and end. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
