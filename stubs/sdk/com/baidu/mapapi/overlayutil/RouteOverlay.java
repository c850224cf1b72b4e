/* Part of the Baidu map SDK stand-in's overlay helpers: a route drawn as its start and end markers. */
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.RouteLine;

abstract class RouteOverlay extends OverlayManager {

    private RouteLine routeLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(RouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Only start and end markers; the SDK's route overlays also draw the route's line and step
     * nodes.
     */
    @Override
    public final List<MarkerOptions> getOverlayOptions() {
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        if (routeLine != null) {
            options.add(new MarkerOptions().position(routeLine.getStarting()));
            options.add(new MarkerOptions().position(routeLine.getTerminal()));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
