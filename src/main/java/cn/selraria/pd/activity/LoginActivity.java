package cn.selraria.pd.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.api.ApiCodes;
import app.api.HttpRequestUtil;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendThirdLogin;
import cn.selraria.pd.remote.request.SendUserBindMobileNumber;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.ThirdPartyLoginHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.LoginByPhoneView;

import com.easemob.chatuidemo.activity.HXLoginUtil;

/**
 * Login by phone number and SMS code, or by a QQ, WeChat or Weibo account.
 */
public class LoginActivity extends BaseActivity {

	ThirdPartyLoginHelper ssoHelper;
	private LoginByPhoneView phoneView;
	private Dialog loadingDialog;
	private final Handler loginHandler = new LoginSuccessHandler(this);

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		phoneView = (LoginByPhoneView) findViewById(R.id.login_by_phone_view);
		ssoHelper = new ThirdPartyLoginHelper(this,
				new LoginResponseCallback(this, new SendThirdLogin().action));
		View.OnClickListener listener = new LoginClickListener(this);
		for (int id : new int[] { R.id.topbar_left, R.id.login_by_phone, R.id.oauth_wx, R.id.oauth_qq, R.id.oauth_sina }) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	/** Logs in with the phone number and code, once the form holds valid ones. */
	final void submitLogin() {
		if (phoneView.checkCodeValid()) {
			SendUserBindMobileNumber request = new SendUserBindMobileNumber();
			request.action = ApiCodes.MOBILE_LOGIN;
			request.setMobile(phoneView.getPhoneNumber());
			request.setAuthcode(Integer.parseInt(phoneView.getCode()));
			request.setLoginType(1);
			LoginResponseCallback callback = new LoginResponseCallback(this, request.action);
			// A refusal (a wrong code) is shown, as the bind screens show theirs.
			callback.setShowDialog(true);
			callback.setShowError(true);
			HttpRequestUtil.send(this, request, callback);
		}
	}

	final void showLoadingDialog() {
		loadingDialog = ToastUtil.createDialog(this, getString(R.string.login_loading));
		loadingDialog.show();
	}

	/** Logs in to chat; LoginSuccessHandler then opens the main screen. */
	final void loginChat(ResultLoginMobileLogin login) {
		new HXLoginUtil(this, loginHandler).login(login.contents.userInfo.getHxUserName(),
				login.contents.userInfo.getHxPasswd());
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
