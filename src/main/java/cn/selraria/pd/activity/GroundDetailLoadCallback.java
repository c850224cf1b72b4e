/*
 * Receives the parsed venue detail for GroundDetailActivity. When it carries venue info, the
 * callback stores it as the activity's venue and binds it to the screen's views.
 */
package cn.selraria.pd.activity;

import android.content.Context;

import app.api.ResultCallback;
import cn.selraria.pd.remote.response.ResultGroundDetail;
import app.httpdata.HttpResponse2;

class GroundDetailLoadCallback extends ResultCallback {

    final GroundDetailActivity activity;

    GroundDetailLoadCallback(GroundDetailActivity activity, Context context, Class<?> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onData(Object result, HttpResponse2<String> response) {
        ResultGroundDetail detail = (ResultGroundDetail) result;

        // Without venue info, the earlier venue and its bound views stay as they were.
        if (detail.getVenueInfo() != null) {
            activity.venue = detail.getVenueInfo();
            activity.bindVenue(activity.venue);
        }
    }

}
