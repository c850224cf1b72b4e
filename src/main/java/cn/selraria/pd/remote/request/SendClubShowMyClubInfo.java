/*
 * Request for one user's clubs: the constructor fixes the action code, and qryUserId names the
 * user, 0 until set.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 我加入的俱乐部查询接口
 */
public class SendClubShowMyClubInfo extends Send {

	private long qryUserId;

	public SendClubShowMyClubInfo() {
		super();
		action = ApiCodes.SHOW_MY_CLUB_INFO;
	}

	public long getQryUserId() {
		return qryUserId;
	}

	public void setQryUserId(long qryUserId) {
		this.qryUserId = qryUserId;
	}

}
