/*
 * Response callback that passes its request code to ResponseCallback and ignores a successful
 * result, whatever it holds.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;

class ApplicationEmptyCallback extends ResponseCallback {
    final SelraRiaApplication.ApplicationListener listener;
    
    ApplicationEmptyCallback(SelraRiaApplication.ApplicationListener listener, int requestCode) {
        super(requestCode);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // do nothing
    }
}
