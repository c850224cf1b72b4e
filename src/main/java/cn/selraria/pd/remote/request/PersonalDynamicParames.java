/*
 * Params request to ApiUrls.buildUrl(16658); qryUserId is primitive, so it is always sent, as 0
 * when unset.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

public class PersonalDynamicParames extends Params{
	
	public PersonalDynamicParames() {
		super();
		httpUrl = ApiUrls.buildUrl(16658);
	}
	//我的动态
	private long qryUserId;//所查询用户的userId

	public long getQryUserId() {
		return qryUserId;
	}

	public void setQryUserId(long qryUserId) {
		this.qryUserId = qryUserId;
	}

}
