package cn.selraria.pd.remote.request;

/**
 * 
 * <p>Title: SendMobileInvitationMobileUserInfo</p>
 * <p>Description: 邀请移动用户</p>
 *
 */
public class SendMobileInvitationMobileUserInfo extends Send{
	/**
	 * Adds no fields; only action 0x7007 sets this request apart.
	 */
	public SendMobileInvitationMobileUserInfo(){
		action = 0x7007;
	}
}
