/*
 * Builds the nearby filter from the location-list reply: the current location, if present, comes
 * first, then the returned list. Each name is added to the shared filter rows, and then the
 * adapter is told to redraw.
 */
package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.LocationInfo;
import cn.selraria.pd.remote.response.PubGetInfoLocationList;
import cn.selraria.pd.remote.response.ResultPubGetInfoLocationList;

import java.util.ArrayList;

class LocationListCallback extends ResponseCallback {
    final IndexGround ground;

    LocationListCallback(IndexGround ground, int request) {
        super(request);
        this.ground = ground;
    }

    @Override
    public void onSuccess(Object object) {
        ResultPubGetInfoLocationList result = (ResultPubGetInfoLocationList) object;
        PubGetInfoLocationList res = result.contents;
        // A fresh list replaces any earlier one, but filterItems is appended to and not cleared,
        // so locations.get(i) matches filter row i only if filterItems was empty before.
        ground.locations = new ArrayList<LocationInfo>();
        if (res.currentLocationInfo != null) {
            ground.locations.add(res.currentLocationInfo);
        }
        if (res.LocationInfoList != null) {
            ground.locations.addAll(res.LocationInfoList);
        }
        if (!ground.locations.isEmpty()) {
            for (LocationInfo info : ground.locations) {
                ground.filterItems.add(info.getLocationName());
            }
        }
        ground.filterAdapter.notifyDataSetChanged();
    }
}
