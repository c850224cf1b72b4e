/*
 * Friend-list request for one user id, which reads as 0 until setUserId is called.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

public class SendUserGetFriendListByUserId extends Send{
	private long userId;
	public SendUserGetFriendListByUserId() {
		super();
		action = ApiCodes.GET_FRIEND_LIST_BY_USER_ID;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
