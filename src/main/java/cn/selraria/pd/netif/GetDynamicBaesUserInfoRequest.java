package cn.selraria.pd.netif;

import cn.selraria.pd.remote.request.Send;

/**
 * 动态详情
 */
public class GetDynamicBaesUserInfoRequest extends Send {
	private long atlasId;

	public GetDynamicBaesUserInfoRequest() {
		super();
		action = 0x8003;
	}

	public void setAtlasId(long atlasId) {
		this.atlasId = atlasId;
	}
}
