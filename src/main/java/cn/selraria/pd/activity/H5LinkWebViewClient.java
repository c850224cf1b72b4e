/*
 * Intercepts every link clicked in the web view. Links with the h5partteam scheme open native
 * screens chosen by host: activity, dynamic or club, each given a numeric id taken from the whole
 * query string. http and https links are loaded in the same view. Any other link is consumed and
 * does nothing.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

class H5LinkWebViewClient extends WebViewClient {

    final WebViewActivity owner;

    H5LinkWebViewClient(WebViewActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String queryParm = uri.getQuery();
        Intent intent;
        // equals is called on the parsed scheme, so scheme and host must be present for these
        // comparisons.
        if (scheme.equals("h5partteam")) { // 活动，达人，俱乐部

            if (host.equals("activity")) {
                // The entire query must be the number: a query of 123 gives 123, while id=123
                // gives null and no screen is opened.
                Long activityId = parseId(queryParm);
                if (activityId != null) {
                    // 活动
                    intent = new Intent(owner, ClubEventDetailActivity.class);
                    intent.putExtra("activity_id", activityId);
                    owner.startActivity(intent);
                }
            } else if (host.equals("dynamic")) {// 达人
                Long dynamicId = parseId(queryParm);
                if (dynamicId != null) {
                    intent = new Intent(owner, DynamicDetailActivity.class);
                    intent.putExtra("dynamic_id", dynamicId);
                    owner.startActivity(intent);
                }
            } else if (host.equals("club")) {// 俱乐部
                Long clubId = parseId(queryParm);
                if (clubId != null) {
                    // The club screen receives a ClubInfoVo holding only the id rather than a bare
                    // id.
                    ClubInfoVo clubInfoVo = new ClubInfoVo();
                    clubInfoVo.setClubId(clubId);
                    intent = new Intent(owner, ClubDetailActivity.class);
                    intent.putExtra("club_info", clubInfoVo);
                    owner.startActivity(intent);
                }

            }
        } else if (scheme.equals("http") || scheme.equals("https")) {// 外网

            view.loadUrl(url);
        }
        // Always true, so the WebView never navigates on its own; any load happens only through
        // the loadUrl call above.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Returns null when the text is not a valid long; Long.parseLong also throws
     * NumberFormatException for null, so a link with no query gives null too.
     */
    private static Long parseId(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
