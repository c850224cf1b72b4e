/*
 * Home-page profile request for the user given by qryUserId; the constructor only sets the action
 * code and the id stays 0 until set.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>
 * Title: SendUserGetHomePage
 * </p>
 * <p>
 * Description:获取用户首页(运动标签等) (1)获取当前用户个人资料
 * </p>
 * 
 */
public class SendUserGetHomePage extends Send {

	private long qryUserId;

	public SendUserGetHomePage() {
		super();
		action = ApiCodes.GET_HOME_PAGE;
	}

	public long getQryUserId() {
		return qryUserId;
	}

	public void setQryUserId(long qryUserId) {
		this.qryUserId = qryUserId;
	}

}
