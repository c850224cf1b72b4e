/*
 * Saves a nickname, can bind a phone number, and then sends a bind request. The top-bar right
 * button calls bindAccount(false) and the bind button calls bindAccount(true). bindAccount
 * validates and saves the nickname and shows a blocking dialog. It then either sends the request
 * at once or starts ThirdUploadThread, which downloads the stored head image and hands the file to
 * BindPhoneUploadCallback. sendBindRequest builds the request from the phone view, the loginType
 * extra and the saved nickname. loginEasemob logs into the chat service with the credentials from
 * a login result. Back, by button or key, shows the exit dialog and finishes.
 */
package cn.selraria.pd.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import app.callback.HttpCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.remote.request.SendUserBindMobileNumber;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.PhoneValidator;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.LoginByPhoneView;

import com.easemob.chatuidemo.activity.HXLoginUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 账号绑定的界面
 *
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
	public static final String LOGIN_TYPE_EXTRA = "login_type";
	private LoginByPhoneView phoneLoginView;
	Dialog loadingDialog;
	/**
	 * Read from LOGIN_TYPE_EXTRA, 0 when the extra is absent, and copied unchanged into every bind
	 * request.
	 */
	private int loginType = 0;
	private HXLoginUtil hxLoginHelper;
	
	private EditText nicknameInput;
	
	/**
	 * Passed to HXLoginUtil in loginEasemob; UploadFileThread also posts its error message here.
	 */
	Handler handler = new BindPhoneHandler(this);
	@Override
	public void create(Bundle savedInstanceState) { 
		setContentView(R.layout.activity_bind);
		loginType = getIntent().getIntExtra(LOGIN_TYPE_EXTRA, 0);
		findViewById(R.id.topbar_left).setOnClickListener(this);
		findViewById(R.id.topbar_rigth).setOnClickListener(this);
		findViewById(R.id.bind_btn).setOnClickListener(this);
		phoneLoginView = (LoginByPhoneView) findViewById(R.id.login_by_phone_view);
		//头像
        LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
        ImageView headImage = (ImageView)findViewById(R.id.bind_head);
        ToastUtil.displayImage(this, headImage, userInfo.headUrl);
        //昵称
        nicknameInput = (EditText) findViewById(R.id.bing_nickname);
        nicknameInput.setText(userInfo.nickName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left:
			goBack();
			break;
		case R.id.topbar_rigth:
			bindAccount(false);
			break;
		case R.id.bind_btn:
			bindAccount(true);
			break;
		}
		
	}
	/**
	 * An empty nickname falls back to the default name, and an invalid one stops with a toast.
	 * When isBind is false the code check is skipped. The nickname is saved locally before any
	 * request. A non-cancelable dialog shows while binding. If no head URL is stored, the request goes
	 * out at once; otherwise the head image is downloaded first.
	 */
	private void bindAccount(boolean isBind){
		String nickName = nicknameInput.getText().toString();
		if(TextUtils.isEmpty(nickName)){
			nickName = "派对新手";
		}else if(!PhoneValidator.isValidNickname(nickName)){
			ToastUtil.showToast(this, "昵称只允许汉字英文数字下划线请勿使用特殊字符");
			return;
		}
		// When isBind is true and the code check fails, the method ends with no save, no dialog
		// and no request.
		if(!isBind || phoneLoginView.checkCodeValid()){
			UserInfoStore.getInstance().saveNickName(this, nickName);
			// Read after the nickname is saved; an empty value means there is no image to fetch,
			// so the request is sent directly.
			String uploadPath = UserInfoStore.getInstance().getHeadUrl(this);
			Log.i("ZHANGSAN",uploadPath);
			loadingDialog = new Dialog(this, R.style.DialogStyle);
			loadingDialog.setContentView(
					LayoutInflater.from(this).inflate(R.layout.remote_alert_view, null));
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			if(TextUtils.isEmpty(uploadPath)){
				sendBindRequest(isBind, true, "");
			}else{
				// The head URL and isBind are passed into the thread's phone and isMale fields as
				// they stand, and the download runs off the main thread.
				new ThirdUploadThread(uploadPath, isBind).start();
			}
		}
	}
	/**
	 * 上传头像文件到服务器
	 *
	 */
	class UploadFileThread extends Thread{

		private boolean isBound;
		private SendPubUploadFile uploadRequest;
		
		public UploadFileThread(boolean isBound, SendPubUploadFile uploadRequest) {
			this.isBound = isBound;
			this.uploadRequest = uploadRequest;
		}
		@Override
		public void run() {
			super.run();
			ArrayList<String> uploadImages = HttpRequestUtil.uploadImages(
					BindPhoneActivity.this, uploadRequest, "selraria_images/userImages/");
			// Only the first returned URL is used. An empty result dismisses the dialog and posts
			// message 4353 carrying the error text to handler.
			if(!uploadImages.isEmpty()){
				String headUrl = uploadImages.get(0);
				sendBindRequest(isBound, false , headUrl);
			}else{
				loadingDialog.dismiss();
				Message msg = new Message();
				msg.what = 4353;
				msg.obj = getResources().getString(R.string.psersonal_info_save_upload_head_error);
				handler.sendMessage(msg);
			}
			
		}
	}
	class ThirdUploadThread extends Thread{

		private String phone;
		private boolean isMale;
		public ThirdUploadThread(String phone , boolean isMale) {
			this.phone = phone;
			this.isMale = isMale;
		}
		@Override
		public void run() {
			// The image is downloaded to a temporary file whose name is built from the
			// "thrid_upload" key.
			String localFilePath = ToastUtil.getTempLargeHeadFileName(BindPhoneActivity.this, "thrid_upload");
			// isMale, which carries the isBind value from bindAccount, is passed through to the
			// download callback.
			HttpRequestUtil.downloadFile(BindPhoneActivity.this, phone, localFilePath, uploadCallback(isMale));
		}
	}
	private HttpCallback<File> uploadCallback(boolean isMale){
		return new BindPhoneUploadCallback(this,isMale);
	}
	private void sendBindRequest(boolean isBind, boolean isThrid, String uploadPath){
		SendUserBindMobileNumber request = new SendUserBindMobileNumber();
		// The code is checked again here, so a call from bindAccount(false) goes out without a
		// mobile number or auth code.
		if(isBind&& phoneLoginView.checkCodeValid()){//如果绑定其他手机号
			request.setMobile(phoneLoginView.getPhoneNumber());
			request.setAuthcode(Integer.valueOf(phoneLoginView.getCode()));
		}
		request.setLoginType(loginType);
		// The nickname is read back from the store, where bindAccount saved it before starting the
		// send or the download.
		request.setNickName(UserInfoStore.getInstance().getNickName(this));
		request.setHeadUrl(uploadPath);
		ResponseCallback callback = new BindPhoneLoginCallback(this, request.action);
		// The callback is set to show both its dialog and any errors for this request.
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}
	/**
	 * 登陆环信
	 * @param userInfo
	 */
	public void loginEasemob(ResultLoginMobileLogin userInfo){
		hxLoginHelper = new HXLoginUtil(this, handler);
		// contents.userInfo is dereferenced without a check, so the login result must carry user
		// info.
		hxLoginHelper.login(userInfo.contents.userInfo.getHxUserName(),
				userInfo.contents.userInfo.getHxPasswd());
	}
	/**
	 * 返回事件操作
	 */
	private void goBack() {
		// The exit dialog is shown and the activity finishes right away, without waiting for the
		// dialog.
		ToastUtil.showExitDialog(this);
		finish();
	}
	/**
	 * 系统返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held-down back key trigger goBack only once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
