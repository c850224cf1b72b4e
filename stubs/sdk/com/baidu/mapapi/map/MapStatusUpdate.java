/* Stand-in for the Baidu map SDK's MapStatusUpdate: a new zoom level or a new centre (NaN or null for the part it leaves). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final float zoom;
    final LatLng target;

    MapStatusUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
