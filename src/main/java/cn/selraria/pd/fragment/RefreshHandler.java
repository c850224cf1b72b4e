/*
 * Starts a pull refresh of the feed list on any message; what and its other fields are never read.
 */
package cn.selraria.pd.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final IndexDynamic dynamic;

    RefreshHandler(IndexDynamic dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.dynamic.listView.setRefreshing(true);
    }
}
