/*
 * Params request to ApiUrls.buildUrl(32769); all four fields are primitives, so the reflective
 * builder always sends them, as 0 when unset.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

/**
 * 首页点赞参数
 * 
 */
public class IndexPraisesParams extends Params {
	public IndexPraisesParams() {
		super();
		httpUrl = ApiUrls.buildUrl(32769);
	}


	private long atlasId;//图集ID
	/**
	 * Hides Params.userId: the superclass's userId > 0 check never sees this value, which the
	 * reflective loop sends on its own.
	 */
	private long userId;//点赞人userId
	private int praiseType;//点赞操作类型
	private long dynamicId;

	public long getAtlasId() {
		return atlasId;
	}

	public void setAtlasId(long atlasId) {
		this.atlasId = atlasId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getPraiseType() {
		return praiseType;
	}

	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}
}
