/*
 * Handles the reply to a submission from GroundDebugActivity. A non-null response shows a success
 * toast and closes the screen; a null one leaves it open.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.util.ToastUtil;

class GroundDebugCallback extends ResponseCallback {

    final GroundDebugActivity activity;

    GroundDebugCallback(GroundDebugActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            ToastUtil.showToast(this.activity, "提交成功");
            this.activity.finish();
        }
    }
}
