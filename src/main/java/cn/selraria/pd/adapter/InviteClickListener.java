/*
 * Sends an SMS invitation for one contact row. The message is built from the current user's
 * nickname and the share URL, and ShareHelper sends it with the adapter's saved share icon.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.selraria.pd.util.UserInfoStore;

class InviteClickListener implements View.OnClickListener {
	final ContactFriendAdapter outerAdapter;
	private final int position;

	InviteClickListener(ContactFriendAdapter outerAdapter, int position2) {
		this.outerAdapter = outerAdapter;
		position = position2;
	}

	@Override
	public void onClick(View v) {
		String sharing = "【示例应用】"
				+ UserInfoStore.getInstance().getNickName(outerAdapter.activity)
				+ "请求加你为好友，约你一起参加体育活动！点击下载."
				+ outerAdapter.shareHelper.getShareUrl();
		// The position is captured when the row is bound; the contact's mobile number is read at
		// click time and converted to a string.
		outerAdapter.shareHelper.shareBySms(sharing, 
				outerAdapter.shareIconFile,
    			"" + outerAdapter.friends.get(position).getMobile());
	}
}
