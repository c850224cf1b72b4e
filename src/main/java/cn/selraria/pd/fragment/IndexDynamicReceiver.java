/*
 * Turns broadcasts into pull refreshes of the dynamic feed. "del_act_action" starts a refresh at
 * once. "refresh_club" starts one only if autoRefresh is already true; otherwise it just sets the
 * flag, so that broadcast itself starts no refresh.
 */
package cn.selraria.pd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IndexDynamicReceiver extends BroadcastReceiver {
	final IndexDynamic dynamic;

	IndexDynamicReceiver(IndexDynamic dynamic) {
		this.dynamic = dynamic;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("refresh_club")) { // 俱乐部信息变更通知

			if (this.dynamic.autoRefresh) {
				this.dynamic.listView.setRefreshing(true);
			} else {
				this.dynamic.autoRefresh = true;
			}

		} else if (intent.getAction().equals("del_act_action")) {

			this.dynamic.listView.setRefreshing(true);

		}

	}

}
