/*
 * Params request to ApiUrls.buildUrl(16385) with boxed qryUserId and lastId, each sent by the
 * reflective builder only when non-null.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

/**
 * 个人中心我的相册
 *
 */
public class PersonCenterDynamicParams extends Params {
	public PersonCenterDynamicParams() {
		super();
		httpUrl = ApiUrls.buildUrl(16385);
	}

	private Long qryUserId;
	private Long lastId;

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}

	public Long getQryUserId() {
		return qryUserId;
	}

	public void setQryUserId(Long qryUserId) {
		this.qryUserId = qryUserId;
	}

}
