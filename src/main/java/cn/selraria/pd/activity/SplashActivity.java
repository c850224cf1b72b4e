/*
 * Startup screen that sends a start request, starts LocationServer and then decides where the user
 * goes. create sets up the full-screen layout, sets the device IMEI as the chat client id,
 * initialises analytics and calls requestStart. The later steps are package methods that share the
 * fields cmd, curCount and rSLogin. login either sends an auto-login request or falls back to
 * LoadingActivity, navigateByStep branches on cmd, and handleLoginResult stores the login reply
 * and routes the user by user state.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.api.HttpRequestUtil;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendBackStart;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.service.LocationServer;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import com.easemob.chatuidemo.activity.HXLoginUtil;
import image.ImageLoader;
import analytics.Analytics;
import sdk.ChatManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

	public static final int SPLASH_DELAY_MS = 1000;
	/**
	 * Result code that SearchLocationActivity sets when it returns a picked place; ALT_RESULT_CODE
	 * is the next value.
	 */
	public static final int LOCATION_RESULT_CODE = 4097;
	public static final int ALT_RESULT_CODE = LOCATION_RESULT_CODE + 1;
	public static final int MAX_COUNT = 3;
	public static final long DURATION_MS = 2000;
	

	// 启动界面整体布局
	public RelativeLayout splashLayout;
	// 图片
	public ImageView picView;
	// 倒计时
	public ImageView timeView;

	private HXLoginUtil chatLogin;
	boolean isFirstLogin = false;
	int time = 0;
	private TimerTask timerTask = null;
	// 计时器
	Timer timer = null;
	// 启动界面服务器请求重试的次数，到第二次则跳到登陆界面
	int curCount = 2;
	private ImageLoader imgLoader = null;
	/**
	 * Next step for navigateByStep: 0 opens LoadingActivity, 1 handles the login reply, and any
	 * other value does nothing.
	 */
	int cmd = 0;
	/**
	 * Login reply read by handleLoginResult; while it is null, that method does nothing.
	 */
	ResultLoginMobileLogin rSLogin = null;

	public Handler timeHandler = new SplashStepHandler(
			this);
	
	boolean flag = true;
	Handler loginHandler = new SplashDispatchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imgLoader =  ToastUtil.getImageLoader(this);
		
	}

	@Override
	public void create(Bundle savedInstanceState) {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.splash);

		// 获取启动界面布局对象
		splashLayout = (RelativeLayout) findViewById(R.id.splashRlScreen);
		// 获取启动图片
		picView = (ImageView) findViewById(R.id.splashIvPic);
		// 获取启动图片计时
		timeView = (ImageView) findViewById(R.id.splashIvTime);
		timeView.setVisibility(View.GONE);
		ChatManager.setClientId(ToastUtil.getImei(getApplicationContext())
				+ "");

		Analytics.init(this);
		// The start request is sent before the location service starts, and its reply goes to
		// SplashStartCallback along with the request's own action.
		requestStart();
		startService(new Intent(this, LocationServer.class));

	}

	@Override
	public void onClick(View v) {

	}

	// 启动阶段

	// 请求启动画面
	final void requestStart() {
		SendBackStart sBackStart = new SendBackStart();
		sBackStart.init(this);
		HttpRequestUtil.send(this, sBackStart, new SplashStartCallback(
				this, sBackStart.action));
	}

	final void navigateByStep() {
		switch (cmd) {
		case 0:
			startActivityAndFinish(LoadingActivity.class);
			break;
		case 1:
			handleLoginResult();
			break;
		default:
			break;
		}
	}
	
	final void login() {
		// Auto-login info is loaded from the store twice, once for each field. Auto-login needs a
		// non-empty token and a positive user state.
		String ptToken = UserInfoStore.getInstance()
				.loadAutoLoginInfo(this).ptToken;
		int state = UserInfoStore.getInstance()
				.loadAutoLoginInfo(this).userState;
		if (ptToken != null && !ptToken.equals("") && state > 0) {
			requestAutoLogin();
		} else {
			// 到第二次，则跳到登陆界面
			if (curCount >= 2) {
				startActivityAndFinish(LoadingActivity.class);
			} else {
				cmd = 0;
			}
		}

	}

	// 请求登录信息
	private void requestAutoLogin() {
		SendBackStart sBackStart = new SendBackStart();
		// The action is set before init, and the same value is then passed to SplashLoginCallback.
		sBackStart.action = 4100;
		sBackStart.init(this);
		HttpRequestUtil.send(this, sBackStart, new SplashLoginCallback(
				this, sBackStart.action));
	}

	// 处理登录返回
	final void handleLoginResult() {
		// 成功获取到用户信息
		if (rSLogin != null) {
			long userId = rSLogin.contents.userId;
			String ptToken = rSLogin.contents.ptToken;
			int userState = rSLogin.contents.userState;
			int loginType = rSLogin.contents.loginType;
			String hxUserName = rSLogin.contents.userInfo.getHxUserName();
			String hxPasswd = rSLogin.contents.userInfo.getHxPasswd();
			// The full reply and the auto-login fields are saved, and the session is marked
			// active, before any routing, so the stored token and state are updated whichever
			// branch follows.
			UserInfoStore.getInstance().saveLoginResult(this,
					rSLogin.contents);
			UserInfoStore.getInstance().saveAutoLoginInfo(this,
					userId, ptToken, userState,loginType);
			UserInfoStore.getInstance().setSessionActive(true);
			// State 1 opens BindPhoneActivity with the login type, and state 2 opens
			// ChoiceLikeActivity. Any other state logs into chat with the reply's credentials; the
			// outcome goes to loginHandler and this screen stays open.
			if (rSLogin.contents.userState == 1) {
				Intent intent = new Intent(SplashActivity.this,
						BindPhoneActivity.class);
				intent.putExtra("login_type",loginType);
				startActivity(intent);
				finish();
			} else if (rSLogin.contents.userState == 2) {
				Intent intent = new Intent(SplashActivity.this,ChoiceLikeActivity.class);
				intent.putExtra("from_login", true);
				startActivity(intent);
				finish();
			} else {
				chatLogin = new HXLoginUtil(this, this.loginHandler);
				chatLogin.login(hxUserName, hxPasswd);
			}
		}
	}

	/**
	 * 跳转界面，并结束当前界面销毁资源
	 */
	final void startActivityAndFinish(Class c) {
		// Every screen opened this way gets from_login set to true.
		Intent intent = new Intent(this,c);
		intent.putExtra("from_login", true);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// chatLogin exists only after handleLoginResult has taken the chat login branch.
		if (this.chatLogin != null)
			chatLogin.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
