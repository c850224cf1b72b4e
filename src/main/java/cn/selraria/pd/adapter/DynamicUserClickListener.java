/*
 * Opens a user's card page from a clicked view whose tag holds the user id. Clicks on the
 * signed-in user's own id do nothing.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

/**
 * 名片点击
 */
class DynamicUserClickListener implements View.OnClickListener{
	
	final DynamicEventAdapter adapter;
	
	DynamicUserClickListener(DynamicEventAdapter host){
		this.adapter = host;
	}

	/**
	 * The tag is read as text and then parsed, so a tag of 42 gives 42L. A non-numeric tag throws
	 * NumberFormatException.
	 */
	@Override
	public void onClick(View v) {
		//获取对应点击用户id
		long userId = Long.valueOf(String.valueOf(v.getTag()));
		long currentUserId = UserInfoStore.getInstance().loadLocalUserInfo(
				adapter.context).userId;
		//如果点击的不是当前用户
		if (userId != currentUserId) {
			// 跳到名片页面
			Intent userIntent = new Intent(adapter.context,CustomCenterActivity.class);
			userIntent.putExtra("USER_ID", userId);
			adapter.context.startActivity(userIntent);
		}
	}
}
