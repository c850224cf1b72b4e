/*
 * Handles the chat settings screen's clicks: the top-left button closes the screen, and the clear
 * button empties the local conversation for the host's groupId and then shows a toast.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;

import com.easemob.chat.EMChatManager;

class ChatSettingClickListener implements View.OnClickListener{
	
	final ChatSettingActivity activity;
	
	ChatSettingClickListener(ChatSettingActivity host){
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left:
			activity.finish();
			break;
		case R.id.clear:
			EMChatManager.getInstance().clearConversation(activity.groupId);
			ToastUtil.showToast(activity, "已清空");
			break;

		// Clicks from any other view id are ignored.
		default:
			break;
		}
	}

}
