/*
 * Routes messages for the bind-phone screen: what 4097 opens MainActivity and closes the screen,
 * and what 4353 toasts msg.obj as text.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.util.ToastUtil;

class BindPhoneHandler extends Handler{

	final BindPhoneActivity activity;

	BindPhoneHandler(BindPhoneActivity host){
		this.activity = host;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if(msg.what == 4097){
			Intent intent=new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}else if (msg.what == 4353){
			// String.valueOf turns a null obj into the text "null". BindPhoneUploadCallback sends
			// 4353 with a message string, and every other what value is ignored.
			ToastUtil.showToast(activity, String.valueOf(msg.obj));
		}
	}
}
