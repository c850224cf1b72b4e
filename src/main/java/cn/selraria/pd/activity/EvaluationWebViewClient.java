/*
 * Watches page loads in the evaluation web view. When a load starts for either of two fixed
 * evaluation URLs, it sends an empty message 0 to the activity's handler, and the page load itself
 * goes on through the superclass.
 */
package cn.selraria.pd.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class EvaluationWebViewClient extends WebViewClient {
    final EvaluationActivity activity;

    EvaluationWebViewClient(EvaluationActivity activity) {
        this.activity = activity;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if ((url.equals("http://evaluate/me")) || (url.equals("http://evaluate/friend"))) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
