/*
 * Click handler that opens the add-friend screen only while a user session is active; without one
 * it shows the login tip instead.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.AddFriendActivity;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

class AddFriendClickListener implements View.OnClickListener {
    final Page1Fragment fragment;

    AddFriendClickListener(Page1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean login = UserInfoStore.getInstance().getSessionActive();
        if (login) {
            Intent intent = new Intent(fragment.getActivity(), AddFriendActivity.class);
            // Started from the fragment rather than from its activity, with no result expected.
            fragment.startActivity(intent);
        } else {
            ToastUtil.showLoginTip(fragment.getActivity());
        }
    }
}
