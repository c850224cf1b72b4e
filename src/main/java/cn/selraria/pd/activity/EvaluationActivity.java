/*
 * Opens an evaluation page in a WebView. create builds the page address from ApiUrls.quizUrl, the
 * sport and user ids from the intent, and the local user's id. It then enables JavaScript, zoom
 * and a wide viewport and loads the page. The top bar's left view gets a close listener.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.selraria.pd.R;
import app.api.ApiUrls;
import cn.selraria.pd.util.UserInfoStore;

/**
 * 评测界面(加载H5界面)
 */
public class EvaluationActivity extends BaseActivity {
	/**
	 * 用户ID
	 */
	public final static String USER_ID = "user_id";
	/**
	 * 运动ID
	 */
	public final static String SPORT_ID = "sport_id";
	/**
	 * 自己的评测
	 */
	public final static String ACTION_ME = "http://evaluate/me";
	/**
	 * 好友的评测
	 */
	public final static String ACTION_FRIEND = "http://evaluate/friend";
	/**
	 * 好友的分享
	 */
	public final static String SHAR_FRIEND = "shar_friend";
	

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_evaluation);
		Intent intent = getIntent();
		// Both ids default to -1 when the extra is absent, and -1 then goes into the address
		// unchanged.
		int sportId = intent.getIntExtra(SPORT_ID, -1);
		long userId = intent.getLongExtra(USER_ID, -1);
		//H5地址
		StringBuilder sb = new StringBuilder();

		long currentId = UserInfoStore.getInstance().loadLocalUserInfo(this).userId;

		// No separator is added after quizUrl, so quizUrl must end with "?" or "&". Example:
		// sportTypeId=3&userId=7&currentUserId=9&channel=app.
		sb.append(ApiUrls.quizUrl).append("sportTypeId=")
				.append(sportId).append("&")
				.append("userId=")
				.append(userId).append("&")
				.append("currentUserId=")
				.append(currentId).append("&")
				.append("channel=app");

		final String url = sb.toString();
		WebView web = (WebView) findViewById(R.id.web_view);
		
		WebSettings settings = web.getSettings();
		//设置支持JS
		settings.setJavaScriptEnabled(true);
		// GBK is only the fallback encoding, for pages that declare no charset.
		settings.setDefaultTextEncodingName("GBK");
		web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		web.getSettings().setSupportZoom(true);// 启用缩放功能 
		// setInitialScale takes a percentage, so the page starts at 70%.
		web.setInitialScale(70);
		web.getSettings().setUseWideViewPort(true);
		web.setWebViewClient(new EvaluationWebViewClient(this));
		web.loadUrl(url);
		View view = findViewById(R.id.topbar_left);
		view.setOnClickListener(new EvaluationCloseListener(this));
	}

	/**
	 * Built once per activity instance, during construction.
	 */
	Handler handler = new EvaluationHandler(this);
}
