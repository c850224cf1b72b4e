/*
 * Search request sharing action 28675 with SendActivityFirstSearchActivityList but typed
 * differently: lastdistanceDouble is a nullable Long, and sportTypeId is a primitive int.
 */
package cn.selraria.pd.remote.request;

public class SendActivitySearchActivityList extends Send {
	private double latitude;
	private double longitude;
	/**
	 * Boxed Long, so it stays null until set, while latitude and longitude read 0.0 when unset.
	 */
	private Long lastdistanceDouble;
	private String activityName;
	/**
	 * Primitive int, so an unset sport type reads 0 and can never be null.
	 */
	private int sportTypeId;
    private String activityStartDate;//活动开始日期

    
	public SendActivitySearchActivityList() {
		super();
		action = 28675;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Long getLastdistanceDouble() {
		return lastdistanceDouble;
	}

	public void setLastdistanceDouble(Long lastdistanceDouble) {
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

	public int getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public String getActivityStartDate() {
		return activityStartDate;
	}

	public void setActivityStartDate(String activityStartDate) {
		this.activityStartDate = activityStartDate;
	}
}
