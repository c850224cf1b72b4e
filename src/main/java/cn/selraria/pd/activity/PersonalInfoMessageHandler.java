/*
 * Handler that shows each message's obj as a toast on the personal info screen, so other threads
 * can report text.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.util.ToastUtil;

class PersonalInfoMessageHandler extends Handler {
    final PersonalInfoActivity activity;

    PersonalInfoMessageHandler(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // A null obj appears as "null".
        String ms = String.valueOf(msg.obj);
        ToastUtil.showToast(activity, ms);
    }
}
