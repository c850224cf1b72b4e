package cn.selraria.pd.activity;

import app.api.ResponseCallback;

/**
 * Once the phone's contacts reached the server (or could not), loads the app users among them.
 */
class ContactsUploadCallback extends ResponseCallback {
    final AddFriendActivity activity;

    ContactsUploadCallback(AddFriendActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onFailureCode(int errorCode) {
        super.onFailureCode(errorCode);
        activity.loadMobileUserInfo();
    }

    @Override
    public void onSuccess(Object result) {
        activity.loadMobileUserInfo();
    }
}
