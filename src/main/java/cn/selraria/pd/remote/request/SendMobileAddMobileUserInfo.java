/*
 * Request to add a mobile user, with the user data passed as one string rather than as separate
 * fields.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendMobileAddMobileUserInfo</p>
 * <p>Description: 添加移动用户 </p>
 *
 */
public class SendMobileAddMobileUserInfo extends Send{
	/**
	 * Stored exactly as given; any structure inside the string must be built by the caller.
	 */
	private String mobileUserInfoParamVo;

	public SendMobileAddMobileUserInfo(){
		this.action = ApiCodes.ADD_MOBILE_USER_INFO;
	}

	public String getMobileUserInfoParamVo() {
		return mobileUserInfoParamVo;
	}

	public void setMobileUserInfoParamVo(String mobileUserInfoParamVo) {
		this.mobileUserInfoParamVo = mobileUserInfoParamVo;
	}
	
}
