/*
 * Asks to add the user toUserId as a friend, with a message.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 添加好友
 */
public class SendMessageAddFriend extends Send {
	private String content;
	/**
	 * Unset, it stays 0.
	 */
	private long toUserId;

	public SendMessageAddFriend() {
		super();
		action = ApiCodes.ADD_FRIEND;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}
}
