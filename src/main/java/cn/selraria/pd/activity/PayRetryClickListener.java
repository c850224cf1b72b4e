/*
 * Click listener that places the order again through PayActivity.submitOrder on any click.
 */
package cn.selraria.pd.activity;

import android.view.View;

class PayRetryClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayRetryClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.submitOrder();
    }
}
