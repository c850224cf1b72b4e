/*
 * Chat-clear callback for the settings screen. On success it posts RefreshSettingRunnable with
 * runOnUiThread; errors and progress are ignored.
 */
package cn.selraria.pd.activity;

import com.easemob.EMCallBack;

class ChatClearCallback implements EMCallBack {

    final PersonSettingActivity activity;

    ChatClearCallback(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new RefreshSettingRunnable(this));
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i, String s) {

    }
}
