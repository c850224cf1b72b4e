/*
 * Search request under action 28675, the same code SendActivitySearchActivityList uses; the two
 * differ in field types, since here lastdistanceDouble is a double and sportTypeId a nullable
 * Integer.
 */
package cn.selraria.pd.remote.request;

/**
 * 首页/附近活动列表传输类
 *
 */
public class SendActivityFirstSearchActivityList extends Send {
	/**
	 * latitude, longitude and lastdistanceDouble are primitives, so unset they read 0.0 rather
	 * than null.
	 */
	private double latitude;
	private double longitude;
	private double lastdistanceDouble;
	private String activityName;
	/**
	 * Integer, so a caller can leave the sport type null instead of 0.
	 */
	private Integer sportTypeId;
	/**
	 * A plain string; no parsing or format is applied here.
	 */
	private String activityStartDate; // 活动开始日期

	public SendActivityFirstSearchActivityList() {
		super();
		action = 28675;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public double getLastdistanceDouble() {
		return lastdistanceDouble;
	}

	public void setLastdistanceDouble(double lastdistanceDouble) {
		this.lastdistanceDouble = lastdistanceDouble;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public String getActivityStartDate() {
		return activityStartDate;
	}

	public void setActivityStartDate(String activityStartDate) {
		this.activityStartDate = activityStartDate;
	}
}
