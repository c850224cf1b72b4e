/*
 * Sends qryKey, when non-null, as a body parameter through Params.getRequestParams to the URL that
 * updateUrlToSearch builds.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

/**
 * 添加好友搜索
 *
 */
public class AddFriendSeachParams extends Params {

	private String qryKey;

	public String getQryKey() {
		return qryKey;
	}

	public void setQryKey(String qryKey) {
		this.qryKey = qryKey;
	}

	/**
	 * Call before sending: no constructor here assigns httpUrl, so it stays null otherwise.
	 */
	public void updateUrlToSearch() {
		httpUrl = ApiUrls.buildUrl(16642);
	}

}
