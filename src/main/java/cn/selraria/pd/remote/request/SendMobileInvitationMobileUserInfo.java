package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendMobileInvitationMobileUserInfo</p>
 * <p>Description: 邀请移动用户</p>
 *
 */
public class SendMobileInvitationMobileUserInfo extends Send{
	/**
	 * Adds no fields; only action ApiCodes.INVITE_MOBILE_USER_INFO sets this request apart.
	 */
	public SendMobileInvitationMobileUserInfo(){
		action = ApiCodes.INVITE_MOBILE_USER_INFO;
	}
}
