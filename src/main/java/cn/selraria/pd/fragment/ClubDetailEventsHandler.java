/*
 * Handler that overrides dispatchMessage, so it uses no message content or callback; every message
 * just sets the events fragment's list to refreshing.
 */
package cn.selraria.pd.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 俱乐部详情-事件，绑定样式设置Handler
 */
class ClubDetailEventsHandler extends Handler {
    final ClubDetailEventsFragment fragment;

    ClubDetailEventsHandler(ClubDetailEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        //绑定操作给予用户一个刷新提示
        fragment.listView.setRefreshing(true);
    }
}
