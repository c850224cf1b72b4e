package cn.selraria.pd.activity;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.selraria.pd.util.UserInfoStore;

/**
 * Saved Alipay account: kept in the local profile, and the screen closes with result 4099 and
 * bing_status true.
 */
class AlipayBindCallback extends ResponseCallback {
    final AccountActivity activity;

    AlipayBindCallback(AccountActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UserInfoStore.getInstance().saveAlipayAccount(activity,
                activity.accountNameView.getText().toString(),
                activity.accountNumberView.getText().toString());
        Intent intent = new Intent();
        intent.putExtra(AccountActivity.BIND_STATUS_ACTION, true);
        activity.setResult(4099, intent);
        activity.finish();
    }
}
