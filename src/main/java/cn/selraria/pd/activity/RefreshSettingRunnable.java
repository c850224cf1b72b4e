/*
 * Runnable that ChatClearCallback posts to the UI thread. It calls the settings activity's
 * requestBackStart through that callback's activity field.
 */
package cn.selraria.pd.activity;

class RefreshSettingRunnable implements Runnable {
    final ChatClearCallback parent;

    RefreshSettingRunnable(ChatClearCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        parent.activity.requestBackStart();
    }
}
