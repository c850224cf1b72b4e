/*
 * Applies a tapped filter row: it stores the chosen index, shows the row's text on the open tab
 * and writes the matching value into the shared request parameters. It then closes the panel and
 * starts a list refresh.
 */
package cn.selraria.pd.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.zendavan.base.domain.vo.gps.Gps;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.util.GpsConverter;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final IndexGround ground;

    FilterItemClickListener(IndexGround ground) {
        this.ground = ground;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // filterId 0 means no tab is open, so the tap is ignored.
        if (ground.filterId == 0) {
            return;
        }
        if (ground.filterId == ground.nearbyCheckBox.getId()) {
            ground.filterNearbyIndex = position;
            ground.nearbyCheckBox.setText(ground.filterItems.get(position).toString());
            SelraRiaApplication application = (SelraRiaApplication) ground.getActivity().getApplication();
            // On every nearby choice, the current coordinates are sent converted to WGS-84.
            Gps gps = GpsConverter.toWgs84(application.latitude, application.longitude);
            ground.requestParams.setLatitude(gps.getWgLat());
            ground.requestParams.setLongitude(gps.getWgLon());
            // The location value 1001000000 is sent as 0; any other value is sent unchanged.
            if (ground.locations.get(position).getLocationValue() == 1001000000L) {
                ground.requestParams.setLocationValue(0L);
            } else {
                ground.requestParams.setLocationValue((ground.locations.get(position).getLocationValue()));
            }
        } else if (ground.filterId == ground.projectCheckBox.getId()) {
            ground.projectCheckBox.setText(ground.filterItems.get(position).toString());
            ground.filterProjectIndex = position;
            // The row id, cast to int, becomes the sport type id.
            ground.requestParams.setSportTypeId((int) id);
        }
        ground.filterList.setSelection(position);
        ground.filterAdapter.notifyDataSetChanged();
        // The panel is hidden first; setRefreshing then starts the reload with the parameters just
        // set.
        ground.hideFilter();
        ground.groundList.setRefreshing(true);
    }
}
