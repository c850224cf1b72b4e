/*
 * Shows the bound phone number with its middle digits masked, or a form to bind a number,
 * depending on the stored mobile. create() picks one of two layouts, so phoneView and loginType
 * are set only on the form path. Binding checks the code in the phone view, then sends the mobile,
 * the numeric auth code and the login type with a callback set to show a dialog and errors.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendUserBindMobileNumber;
import cn.selraria.pd.util.PhoneValidator;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.LoginByPhoneView;

public class PersonalBingPhoneActivity extends BaseActivity implements View.OnClickListener {
	public static final String LOGIN_TYPE="login_type";
	public static final String BING_STATUS="bing_status";
	
	private LoginByPhoneView phoneView;
	private int loginType=0;//用于帮顶的登陆类型
	@Override
	public void create(Bundle savedInstanceState) {
		// The mobile is stored as a long, and any value above 0 is treated as bound.
		long mobile=UserInfoStore.getInstance().loadLocalUserInfo(this).mobile;
  		if(mobile>0){
  			showBoundPhone(mobile+"");
  		}else{
    		showBindForm();
  		}
	}
	
	//已绑定手机号码
	private void showBoundPhone(String mobile){
		setContentView(R.layout.activity_bind_phone_none);
		TextView bindMobileText=(TextView) findViewById(R.id.bind_mobile);
		
		// Keeps the first three and last four digits. For example, an 11-digit "abcdefghijk"
		// becomes "abc****hijk".
		if(PhoneValidator.isValid(mobile)){//手机号码合法，加*号
			StringBuilder sb=new StringBuilder();
			sb.append(mobile.substring(0, 3))
				.append("****")
				.append(mobile.substring(mobile.length()-4,mobile.length()));
			bindMobileText.setText(sb);
		}else{
			bindMobileText.setText("未绑定");
		}
 		
		findViewById(R.id.topbar_left).setOnClickListener(this);
	}
	private void showBindForm(){
		setContentView(R.layout.activity_personal_bind_phone);
		// Comes from the intent's LOGIN_TYPE extra, with 0 when the extra is absent.
		loginType=getIntent().getIntExtra(LOGIN_TYPE, 0);
		findViewById(R.id.topbar_left).setOnClickListener(this);
		findViewById(R.id.bind_btn).setOnClickListener(this);
		phoneView=(LoginByPhoneView) findViewById(R.id.login_by_phone_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left:
			finish();
			break;
		case R.id.bind_btn:
			submitBind();
			break;
		default:
			break;
		}
		
	}
	private void submitBind(){
		if(phoneView.checkCodeValid()){
			SendUserBindMobileNumber sendRequest=new SendUserBindMobileNumber();
			sendRequest.setMobile(phoneView.getPhoneNumber());
			// The code is parsed as an int here, so text that is not all digits throws
			// NumberFormatException.
			sendRequest.setAuthcode(Integer.valueOf(phoneView.getCode()));
			sendRequest.setLoginType(loginType);
			ResponseCallback signupCallback=new BindPhoneCallback(this,sendRequest.action);
			signupCallback.setShowDialog(true);
			signupCallback.setShowError(true);
			HttpRequestUtil.send(this, sendRequest,signupCallback);
			
		}
		
	}
}
