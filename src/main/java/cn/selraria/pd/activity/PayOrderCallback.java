/*
 * Takes the response to an add-order request and starts payment. When the order id is present, it
 * stores the id in payHelper. It then calls pay with the event's name passed twice and its fee
 * turned into a string.
 */
package cn.selraria.pd.activity;

import android.text.TextUtils;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultOrderAddOrder;
import cn.selraria.pd.util.ToastUtil;

class PayOrderCallback extends ResponseCallback {
    final PayActivity activity;
    
    PayOrderCallback(PayActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ResultOrderAddOrder response = (ResultOrderAddOrder) result;
            // A null or empty order id shows a toast instead of paying.
            if (TextUtils.isEmpty(response.contents.orderId)) {
                ToastUtil.showToast(activity, "未能获取订单信息");
            } else {
                activity.payHelper.setOrderId(response.contents.orderId);
                activity.payHelper.pay(
                        activity,
                        activity.activityInfo.getActivityName(),
                        activity.activityInfo.getActivityName(),
                        activity.activityInfo.getFee() +"");
            }
        }
    }
}
