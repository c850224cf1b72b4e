/*
 * Params request to ApiUrls.buildUrl(8197); spaceTypeId is always sent, as 0 when unset, while
 * lastId is sent only when non-null.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

public class ParamsVenueScordInfo extends Params{
	

	private long spaceTypeId;//场地类型ID
    private Long lastId;
    public ParamsVenueScordInfo() {
		super();
	    httpUrl = ApiUrls.buildUrl(8197);
	}

	public long getSpaceTypeId() {
		return spaceTypeId;
	}
	public void setSpaceTypeId(long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}
}
