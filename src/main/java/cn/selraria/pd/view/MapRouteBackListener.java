/*
 * Click handler that finishes the route view's context when that context is an Activity; with any
 * other context the click does nothing.
 */
package cn.selraria.pd.view;

import android.app.Activity;
import android.view.View;

class MapRouteBackListener implements View.OnClickListener {
    final MapRoutePlanView routeView;

    MapRouteBackListener(MapRoutePlanView routeView) {
        super();
        this.routeView = routeView;
    }

    public void onClick(View view) {
        if(this.routeView.context instanceof Activity) {
            ((Activity)this.routeView.context).finish();
        }
    }
}
