/*
 * Routes clicks on the login screen by view id. The top-bar left button finishes the activity, and
 * the phone button submits the login form. Each of the three OAuth buttons prepares its platform
 * in ssoHelper, starts SSO login for it and logs an analytics event.
 */
package cn.selraria.pd.activity;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.selraria.pd.R;
import analytics.Analytics;

class LoginClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
	    this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                activity.finish();
                break;

            case R.id.login_by_phone:
                activity.submitLogin();
                break;
                
            case R.id.oauth_wx:
                activity.ssoHelper.prepareWeixin();
                activity.ssoHelper.login(SHARE_MEDIA.WEIXIN, activity);
                // Each OAuth button logs its own event id. The event is sent as soon as the login
                // call returns, not when login succeeds.
                Analytics.onEvent(activity, "1003");
                break;
                
            case R.id.oauth_qq:
                activity.ssoHelper.prepareQq();
                activity.ssoHelper.login(SHARE_MEDIA.QQ, activity);
                Analytics.onEvent(activity, "1004");
                break;
                
            case R.id.oauth_sina:
                activity.ssoHelper.prepareSina();
                activity.ssoHelper.login(SHARE_MEDIA.SINA, activity);
                Analytics.onEvent(activity, "1005");
                break;
                
            // Clicks on any other view are ignored.
            default:
                break;
        }
    }

}
