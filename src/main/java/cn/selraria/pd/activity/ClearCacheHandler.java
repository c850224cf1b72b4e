/*
 * Handler that writes a message's obj into the setting_clear_computer format string and shows the
 * result in clearMemoryText.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.R;

class ClearCacheHandler extends Handler {
    final PersonSettingActivity activity;

    ClearCacheHandler(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // String.valueOf turns a null obj into the text "null" rather than throwing.
        String message = String.valueOf(msg.obj);
        activity.clearMemoryText.setText(String.format(activity.getString(R.string.setting_clear_computer), message));
    }
}
