/*
 * Sets up a titled web page screen from its launch extras and routes both back paths through one
 * method. create reads the title and share address and wires the back button. The share button
 * works only when show_shar_btn is true and a share address is present; otherwise it is hidden.
 * Last it turns on JavaScript, installs the link client and loads web_url. The on-screen back
 * button and the hardware back key both call goBack, which walks the page history before closing
 * the screen.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ShareHelper;

/**
 * Shows a web page (extras web_title, web_url). Its h5partteam:// links open the app's own
 * screens; with show_shar_btn the page (web_shar_url) can be shared.
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;
	private ShareHelper shareHelper;
	private String title;
	private String shareUrl;

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_view);
		Intent intent = getIntent();
		title = intent.getStringExtra("web_title");
		// A missing web_shar_url leaves this null, which hides the share button below even when
		// show_shar_btn is true.
		shareUrl = intent.getStringExtra("web_shar_url");
		((TextView) findViewById(R.id.web_title)).setText(title);
		findViewById(R.id.web_back).setOnClickListener(new WebViewBackClickListener(this));
		View shareButton = findViewById(R.id.web_share);
		if (intent.getBooleanExtra("show_shar_btn", false) && shareUrl != null) {
			// The helper is made only on this path, so shareHelper stays null whenever the button
			// is hidden.
			shareHelper = new ShareHelper(this);
			shareButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The content is set on each tap, from the title read in create: page title as
					// title and text, "title url" as the one-line text.
					shareHelper.setShareContent(title, null, title, title + " " + shareUrl, shareUrl);
					shareHelper.openShareBoard();
				}
			});
		} else {
			shareButton.setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.web_view);
		// JavaScript is on, so pages that rely on scripts run here.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new H5LinkWebViewClient(this));
		webView.loadUrl(intent.getStringExtra("web_url"));
	}

	/** Goes back in the page's history, or closes the screen at its first page. */
	void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key counts, so holding back steps one page, not many.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		// Other keys keep the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
