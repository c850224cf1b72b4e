/*
 * Opens MainActivity and closes the preference screen when a message with what 4097 arrives. Every
 * other message is ignored.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ChoiceLikeHandler extends Handler{

	final ChoiceLikeActivity activity;

	ChoiceLikeHandler(ChoiceLikeActivity host){
		this.activity = host;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if(msg.what == 4097){
			Intent backIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(backIntent);
			activity.finish();
		}
	}
}
