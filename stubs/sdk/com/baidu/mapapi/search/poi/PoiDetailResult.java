/* Stand-in for the Baidu search SDK's PoiDetailResult: the place found by uid. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiInfo place;

    public LatLng getLocation() {
        return place == null ? null : place.location;
    }

    public String getName() {
        return place == null ? null : place.name;
    }

    public String getAddress() {
        return place == null ? null : place.address;
    }
}
