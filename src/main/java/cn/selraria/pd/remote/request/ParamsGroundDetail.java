/*
 * Parameters for one venue's details. Its address comes from ApiUrls.buildUrl, the same way as
 * IndexDynamicParams.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

/**
 * 场馆详情参数
 */
public class ParamsGroundDetail extends Params {
	/**
	 * Defaults to 0 until set, as the coordinates default to 0.0.
	 */
	private long spaceTypeId;
	private double latitude;
	private double longitude;

	public ParamsGroundDetail() {
		super();
		httpUrl = ApiUrls.buildUrl(0x2004);
	}

	public void setSpaceTypeId(long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
