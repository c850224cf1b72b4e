/*
 * Receives the home page response requested by openUserHome and opens CustomCenterActivity with
 * the returned user's id under "USER_ID". A null response or missing user info opens nothing, and
 * failure codes get only the base class handling.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.remote.response.PersonCenterResult;

class UserHomeCallback extends ResponseCallback {
    final SystemNotifyAdapter adapter;

    UserHomeCallback(SystemNotifyAdapter adapter, int action) {
        super(action);
        this.adapter = adapter;
    }

    @Override
    public void onFailureCode(int action) {
        super.onFailureCode(action);
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            PersonCenterResult home = (PersonCenterResult) object;

            if (home.contents.userInfo != null) {
                Intent intent = new Intent(adapter.context, CustomCenterActivity.class);
                // The id comes from the response, not the request, so the page opens for the user
                // the server returned.
                intent.putExtra("USER_ID", home.contents.userInfo.getUserId());
                adapter.context.startActivity(intent);
            }
        }
    }
}
