/*
 * Handler that opens MainActivity and finishes LoginActivity when it gets message 4097. Because it
 * overrides dispatchMessage, any other message is dropped, including posted Runnables.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginSuccessHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginSuccessHandler(LoginActivity activity) {
	    this.activity = activity;
	}

	@Override
    public void dispatchMessage(Message msg) {
		if (msg.what == 4097) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
