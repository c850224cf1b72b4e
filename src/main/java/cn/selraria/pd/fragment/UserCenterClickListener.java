/*
 * A click reads a user id from the view's tag and opens CustomCenterActivity with it under
 * "USER_ID". Nothing opens when the id equals the locally stored user's id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

class UserCenterClickListener implements View.OnClickListener {
    final IndexDynamic dynamic;

    UserCenterClickListener(IndexDynamic dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        // A null tag becomes the text "null", and that or any other non-numeric tag throws
        // NumberFormatException.
        long id = Long.valueOf(String.valueOf(v.getTag())).longValue();
        if (id != UserInfoStore.getInstance().loadLocalUserInfo(this.dynamic.getActivity()).userId) {
            Intent intent = new Intent(this.dynamic.getActivity(), CustomCenterActivity.class);
            intent.putExtra("USER_ID", id);
            this.dynamic.startActivity(intent);
        }
    }
}
