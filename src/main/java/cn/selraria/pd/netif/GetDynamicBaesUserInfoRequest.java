/*
 * Asks for one post's details by its atlas id alone.
 */
package cn.selraria.pd.netif;

import app.api.ApiCodes;
import cn.selraria.pd.remote.request.Send;

/**
 * 动态详情
 */
public class GetDynamicBaesUserInfoRequest extends Send {
	private long atlasId;

	public GetDynamicBaesUserInfoRequest() {
		super();
		action = ApiCodes.GET_DYNAMIC_BASE_USER_INFO;
	}

	/**
	 * Unset, the id stays 0.
	 */
	public void setAtlasId(long atlasId) {
		this.atlasId = atlasId;
	}
}
