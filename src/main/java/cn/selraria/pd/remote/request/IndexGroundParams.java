/*
 * Params request whose fields become body parameters through reflection; the constructor points
 * httpUrl at ApiUrls.buildUrl(8194), and updateUrlToSearch repoints it at 8195.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiUrls;

/**
 * 请求运动场地
 *
 */
public class IndexGroundParams extends Params {

	/**
	 * The four primitive fields are never null, so getRequestParams always sends locationValue,
	 * latitude, longitude and sportTypeId, as 0 when unset.
	 */
	private long locationValue;// 城市编号
	private double latitude;// 纬度
	private double longitude;// 经度
	private int sportTypeId;// 运动类型
	/**
	 * A String here, unlike the double of the same name in SendActivityFirstSearchActivityList, so
	 * it is left out of the body while null.
	 */
	private String lastdistanceDouble;// 距离
	private String venueName;// 场馆名称

	public IndexGroundParams() {
		super();
		httpUrl = ApiUrls.buildUrl(8194);
	}

	/**
	 * Call after construction to switch the request; it overwrites the URL the constructor set.
	 */
	public void updateUrlToSearch() {
		httpUrl = ApiUrls.buildUrl(8195);
	}

	public long getLocationValue() {
		return locationValue;
	}

	public void setLocationValue(long locationValue) {
		this.locationValue = locationValue;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public String getLastdistanceDouble() {
		return lastdistanceDouble;
	}

	public void setLastdistanceDouble(String lastdistanceDouble) {
		this.lastdistanceDouble = lastdistanceDouble;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
}
