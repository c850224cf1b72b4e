/*
 * Holds one social service per helper instance, shared by the prepare, login and clear calls.
 * Callers add the platforms they offer first, and only then call login. The sign-in result returns
 * on the auth listener, where the platform's uid and access_token become a SendThirdLogin request
 * sent with the callback given at construction. The clear methods undo this state: one logs out,
 * the other drops the saved authorization on every platform.
 */
package cn.selraria.pd.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.remote.request.SendThirdLogin;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Third-party sign-in: a platform is prepared, then login() has it authorize the user and sends
 * the account id and token to the server (SendThirdLogin); the answer goes to loginCallback.
 */
public class ThirdPartyLoginHelper {

    private final Context context;
    /**
     * Null when the one-argument constructor was used, and it is passed to the send call as is.
     */
    private final ResponseCallback loginCallback;
    /**
     * One service per helper, so platforms added here apply only to this helper's login calls.
     */
    private final UMSocialService service = new UMSocialService();

    public ThirdPartyLoginHelper(Context context) {
        // For callers that only clear accounts or authorizations, where no login answer is needed.
        this(context, null);
    }

    /** loginCallback's request code must be SendThirdLogin's action. */
    public ThirdPartyLoginHelper(Context context, ResponseCallback loginCallback) {
        this.context = context;
        this.loginCallback = loginCallback;
    }

    public void prepareWeixin() {
        // The three prepare methods only add a platform, and the same one may be added more than
        // once.
        service.addPlatform(SHARE_MEDIA.WEIXIN);
    }

    public void prepareQq() {
        service.addPlatform(SHARE_MEDIA.QQ);
    }

    public void prepareSina() {
        service.addPlatform(SHARE_MEDIA.SINA);
    }

    public void login(SHARE_MEDIA platform, final Activity activity) {
        // Only onComplete is handled; the request is built and sent inside it.
        service.doOauthVerify(activity, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                SendThirdLogin request = new SendThirdLogin();
                request.init(activity);
                // Bundle.getString returns null for a missing key, so a missing uid or token is
                // sent as null.
                request.setThirdOpenId(value.getString("uid"));
                request.setThirdToken(value.getString("access_token"));
                // Any platform other than QQ and Sina, WEIXIN included, falls through to WX_LOGIN.
                if (platform == SHARE_MEDIA.QQ) {
                    request.setLoginType(SendThirdLogin.QQ_LOGIN);
                } else if (platform == SHARE_MEDIA.SINA) {
                    request.setLoginType(SendThirdLogin.WB_LOGIN);
                } else {
                    request.setLoginType(SendThirdLogin.WX_LOGIN);
                }
                // It is sent from the activity that began the login, not the stored context.
                HttpRequestUtil.send(activity, request, loginCallback);
            }
        });
    }

    public void clearAccount() {
        // Logs out through the helper's stored context.
        service.loginout(context);
    }

    public void clearAuthorization() {
        // Covers every SHARE_MEDIA value, not only the platforms prepared here.
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            service.deleteOauth(context, platform);
        }
    }
}
