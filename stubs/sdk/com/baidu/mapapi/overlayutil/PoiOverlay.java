/* Stand-in for the Baidu map SDK's PoiOverlay helper: one marker per place of a PoiResult; a tap on the i-th marker calls onPoiClick(i). */
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

public class PoiOverlay extends OverlayManager {

    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    @Override
    public List<MarkerOptions> getOverlayOptions() {
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        if (poiResult != null && poiResult.getAllPoi() != null) {
            for (PoiInfo poi : poiResult.getAllPoi())
                options.add(new MarkerOptions().position(poi.location));
        }
        return options;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }

    /** A tap on the index-th place; true when handled. */
    public boolean onPoiClick(int index) {
        return false;
    }
}
