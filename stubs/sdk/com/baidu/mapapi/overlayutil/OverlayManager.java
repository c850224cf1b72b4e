/*
 * Stand-in for the Baidu map SDK's overlay helper base: puts its subclass's markers on an
 * in-memory BaiduMap, takes them off, and centres the map on them. Subclasses answer marker taps
 * as the map's marker click listener.
 */
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    final BaiduMap baiduMap;
    /** The markers added by addToMap, in the order of getOverlayOptions. */
    final List<Marker> markers = new ArrayList<Marker>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<MarkerOptions> getOverlayOptions();

    public final void addToMap() {
        removeFromMap();
        for (MarkerOptions options : getOverlayOptions())
            markers.add(baiduMap.addOverlay(options));
    }

    public final void removeFromMap() {
        for (Marker marker : markers)
            marker.remove();
        markers.clear();
    }

    /** Centres the map on the middle of the added markers (there is no screen to fit them to). */
    public void zoomToSpan() {
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        if (!markers.isEmpty())
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2)));
    }
}
