/*
 * Sends a click to the web view screen's goBack().
 */
package cn.selraria.pd.activity;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {

    final WebViewActivity owner;

    WebViewBackClickListener(WebViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.goBack();
    }
}
