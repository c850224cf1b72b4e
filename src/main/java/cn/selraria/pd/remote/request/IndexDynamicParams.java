/*
 * Parameters for the home post list. Unlike the Send requests, its address comes from
 * ApiUrls.buildUrl rather than an action code.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

/**
 * 首页动态列表参数
 */
public class IndexDynamicParams extends Params {
	/**
	 * Boxed, so it can stay null, unlike the coordinates, which default to 0.0.
	 */
	private Long lastId;
	private double longitude;
	private double latitude;

	public IndexDynamicParams() {
		super();
		httpUrl = ApiUrls.buildUrl(0x2001);
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
