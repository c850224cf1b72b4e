/*
 * Names the post to delete by atlas, user and club id; DelDyInfoResponse's flag reports whether it
 * was deleted.
 */
package cn.selraria.pd.netif;

import app.api.ApiCodes;
import cn.selraria.pd.remote.request.Send;

/**
 * 删除动态
 */
public class DelDyInfoRequest extends Send {
	private long atlasId;
	private long userId;
	private long clubId;

	public DelDyInfoRequest() {
		// Any id left unset is sent as 0.
		super();
		action = ApiCodes.DELETE_DYNAMIC_INFO;
	}

	public void setAtlasId(long atlasId) {
		this.atlasId = atlasId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setClubId(long clubId) {
		this.clubId = clubId;
	}
}
