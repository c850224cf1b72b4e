/*
 * Handler that ignores message content and, on every dispatch, puts the fragment's pull-to-refresh
 * list into its refreshing state.
 */
package cn.selraria.pd.fragment;

import android.os.Handler;
import android.os.Message;

class PersonalDynamicHandler extends Handler {
    final PersonalDynamicFragment fragment;

    PersonalDynamicHandler(PersonalDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        //绑定操作给予用户一个刷新提示
        fragment.listView.setRefreshing(true);
    }
}
