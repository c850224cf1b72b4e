/*
 * Opens a user's home page from a club join request avatar, whose tag holds the applicant's user
 * id.
 */
package cn.selraria.pd.adapter;

import android.view.View;

class UserHomeClickListener implements View.OnClickListener {
    final SystemNotifyAdapter adapter;

    UserHomeClickListener(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //跳转用户中心入口
        adapter.openUserHome(Long.valueOf(String.valueOf(v.getTag())));
    }
}
