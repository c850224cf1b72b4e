/*
 * Map tap listener for the location search screen; neither method does anything, and a tap on a
 * map point returns false.
 */
package cn.selraria.pd.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class LocationMapClickListener implements BaiduMap.OnMapClickListener {

    final SearchLocationActivity owner;

    LocationMapClickListener(SearchLocationActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        // do nothing
    }
}
