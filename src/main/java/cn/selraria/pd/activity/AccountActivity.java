/*
 * Shows the user's stored Alipay name and account and sends edited values to the server. create
 * loads LocalUserInfo from UserInfoStore and fills the two text views from it. The top-bar right
 * button runs saveAlipayInfo, which checks both fields and then sends a SendUserEditUserAlipayInfo
 * request handled by AlipayBindCallback. The left button closes the screen.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendUserEditUserAlipayInfo;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

public class AccountActivity extends BaseActivity implements View.OnClickListener{

	TextView accountNameView;
	TextView accountNumberView;
	public static final String BIND_ALIPAY_ACTION = "bind_alipay";
	public static final String BIND_STATUS_ACTION = "bing_status";
	private LocalUserInfo userInfo;
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account);
		findViewById(R.id.topbar_left).setOnClickListener(this);
		findViewById(R.id.topbar_right).setOnClickListener(this);
		// The stored info is loaded before the views are filled, so both fields open with the last
		// saved values.
		userInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
		accountNameView = (TextView)findViewById(R.id.account_name);
        accountNumberView = (TextView)findViewById(R.id.account_cast);
        accountNameView.setText(userInfo.alipayName);
        accountNumberView.setText(userInfo.alipayAccount);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right:
			saveAlipayInfo();
			break;
		case R.id.topbar_left:
			finish();
			break;
		}
		
	}
	
	private void saveAlipayInfo(){
		// The name is checked before the account, so if both are empty only the name toast shows.
		// Nothing is sent until both fields hold text.
		if(TextUtils.isEmpty(accountNameView.getText())){
			ToastUtil.showToast(this, "请输入您的姓名");
		}else if(TextUtils.isEmpty(accountNumberView.getText())){
			ToastUtil.showToast(this, "请输入您的帐户");
		}else{
			SendUserEditUserAlipayInfo sendUserInfo = new SendUserEditUserAlipayInfo();
			sendUserInfo.setAlipayAccount(accountNumberView.getText().toString());
			sendUserInfo.setAlipayName(accountNameView.getText().toString());
			// The callback is built with the action value of this same request object.
			HttpRequestUtil.send(AccountActivity.this, sendUserInfo, new AlipayBindCallback(this, sendUserInfo.action));
		}
	}
}
