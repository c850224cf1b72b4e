/*
 * Friend search request with one qryKey string, null until set, beside the action code from the
 * constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 搜索好友 根据好友或者标注的名称搜索好友
 */
public class SendSearchFriendByKey extends Send {

	private String qryKey;

	public SendSearchFriendByKey() {
		super();
		action = ApiCodes.SEARCH_FRIEND_BY_KEY_2;
	}

	public String getQryKey() {
		return qryKey;
	}

	public void setQryKey(String qryKey) {
		this.qryKey = qryKey;
	}
}
