/*
 * Drives the get-code countdown on the login view by overriding dispatchMessage. A 4097 message
 * carries the seconds left in arg1 and queues the next tick, one lower, one second later. A 4098
 * message ends the countdown and re-enables the button. A message with what 1 writes its string
 * obj into the code field.
 */
package cn.selraria.pd.view;

import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ActivationTimePrefs;

class LoginCountdownHandler extends Handler {
    final LoginByPhoneView loginView;

    LoginCountdownHandler(LoginByPhoneView loginView) {
        super();
        this.loginView = loginView;
    }

    public void dispatchMessage(Message message) {
        if(message.what == 4097) {
            // A tick with arg1 of 3 shows 3s and queues a tick with 2 on the view's handler one
            // second later; a tick with 0 sends 4098 on this handler instead.
            if(message.arg1 == 0) {
                this.sendEmptyMessage(4098);
            }
            else {
                this.loginView.getCodeButton.setText(message.arg1 + "s");
                Message next = this.obtainMessage();
                next.what = 4097;
                next.arg1 = message.arg1 - 1;
                this.loginView.handler.sendMessageDelayed(next, 1000);
            }
        }
        else if(message.what == 4098) {
            ActivationTimePrefs.setActivationTime(this.loginView.context, 0L);
            this.loginView.setButtonEnabled(this.loginView.getCodeButton, true);
            // Dropping queued ticks keeps a pending 4097 from overwriting the button text after it
            // is reset.
            this.removeMessages(4097);
            this.loginView.getCodeButton.setText(this.loginView.context.getString(R.string.login_get_code_agin));
        }
        else if(message.what == 1) {
            String code = (String)message.obj;
            this.loginView.codeEdit.setText(((CharSequence)code));
        }
        return;
    }
}
