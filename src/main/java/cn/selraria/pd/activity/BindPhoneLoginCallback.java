/*
 * Handles the phone-login reply. On failure it dismisses the loading dialog. On a non-null result
 * it also saves the login contents, then either opens ChoiceLikeActivity or calls loginEasemob.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.UserInfoStore;

class BindPhoneLoginCallback extends ResponseCallback{
	
	final BindPhoneActivity activity;
	
	BindPhoneLoginCallback(BindPhoneActivity host,int requestFlag){
		super(requestFlag);
		this.activity = host;
	}

	@Override
	public void onFailureCode(int errorCode) {
		super.onFailureCode(errorCode);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(Object obj) {
		// Casting a null obj is allowed, so the null check below still guards every dereference. A
		// null result leaves the loading dialog showing.
		ResultLoginMobileLogin result=(ResultLoginMobileLogin)obj;
		if(obj != null){
			//隐藏进度条 
			activity.loadingDialog.dismiss();
			//保存用户会话信息
			UserInfoStore.getInstance().saveLoginResult(activity, result.contents);
				
			// userState 1 or 2 opens the preference screen with from_login set to true, and any
			// other value passes the whole result to loginEasemob.
			if (result.contents.userState==1 || result.contents.userState==2){
				//转向喜好选择界面并替换登录界面
				Intent gotoPreferrIntent = new Intent(
						activity, ChoiceLikeActivity.class);
				gotoPreferrIntent.putExtra("from_login", true);
				activity.startActivity(gotoPreferrIntent);
				activity.finish();
			}else{
				activity.loginEasemob(result);
			}
		}
		
	}
}
