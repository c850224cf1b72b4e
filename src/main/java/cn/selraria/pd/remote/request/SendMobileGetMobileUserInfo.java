/*
 * Field-less request: only the action code set in the constructor distinguishes it from other
 * requests.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendMobileGetMobileUserInfo</p>
 * <p>Description: 获取移动用户信息</p>
 *
 */


public class SendMobileGetMobileUserInfo extends Send{
	
	public SendMobileGetMobileUserInfo(){
		this.action = ApiCodes.GET_MOBILE_USER_INFO;
	}

	
}
