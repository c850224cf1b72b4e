/*
 * User-info request holding one userId, 0 until set, beside the action code from its constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

public class SendUserGetUserInfo extends Send{
	private long userId;

	
	public SendUserGetUserInfo(){
		this.action = ApiCodes.GET_USER_INFO;
	}


	public long getUserId() {
		return userId;
	}


	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
