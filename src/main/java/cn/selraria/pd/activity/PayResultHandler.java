/*
 * Parses the raw payment result string carried in msg.obj with PayResult. On the success status it
 * finishes PayActivity with result code 4098 and pay_success set to true.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import pay.PayResult;

class PayResultHandler extends Handler  {
    final PayActivity activity;
    
    PayResultHandler(PayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            Intent intent = new Intent();
            intent.putExtra("pay_success", true);
            activity.setResult(4098, intent);
            // Any other status leaves the pay screen open with no result set.
            activity.finish();
        }
    }
}
