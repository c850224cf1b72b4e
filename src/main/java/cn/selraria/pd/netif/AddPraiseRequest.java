/*
 * Carries the post id, praise type and user id. NetIfStub.doAddPraiseNum sends it synchronously
 * and parses the answer as AddPraiseResponse.
 */
package cn.selraria.pd.netif;

import app.api.ApiCodes;
import cn.selraria.pd.remote.request.Send;

/**
 * 动态点赞
 */
public class AddPraiseRequest extends Send {
	private long atlasId;
	private int praiseType;
	private long userId;

	public AddPraiseRequest() {
		super();
		// Only the action is fixed here; the three ids keep their defaults of 0 until set.
		action = ApiCodes.ADD_PRAISE_NUM;
	}

	public void setAtlasId(long atlasId) {
		this.atlasId = atlasId;
	}

	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
