/*
 * Request object for editing an activity: it gathers name, sport type, time window, sign-up
 * window, place, capacity, contact and poster fields, and toString prints all of them. Times stay
 * as strings and are neither parsed nor compared here. Location is kept both as longitude/latitude
 * and as a distance in numeric and text form, and nothing links the two distance fields.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * Holds the fields of an activity update under action ApiCodes.UPDATE_ACTIVITY_INFO; each setter stores its value as
 * given, with no checks between fields.
 */
public class UpdateActivityParams extends Send {
	private long activityId;
	private String activityName;
	private int sportTypeId;
	/**
	 * Start and end times are plain strings; nothing here checks their format or that start comes
	 * before end.
	 */
	private String startTimeStr;
	private String endTimeStr;
	/**
	 * Unset coordinates read as 0.0, which cannot be told apart from a real 0.0 value.
	 */
	private double longitude;
	private double latitude;
	private String activityAddress;
	/**
	 * Defaults to 0; no lower or upper limit is applied.
	 */
	private int maxJoinCount;
	private String activityDes;
	/**
	 * distanceDouble and distanceString are independent: setting one leaves the other unchanged.
	 */
	private double distanceDouble;
	private String distanceString;

	private String smsMessage;
	/**
	 * Sign-up window strings, stored unparsed like the activity times.
	 */
	private String signEndTimeStr;
	private String signStartTimeStr;

	/**
	 * Primitive long, so a missing number reads as 0 rather than null.
	 */
	private long mobile;

	private String posterUrl;

	public UpdateActivityParams() {
		super();
		// Assigned after super(), so this action code is the one the instance keeps.
		action = ApiCodes.UPDATE_ACTIVITY_INFO;
	}

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public int getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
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

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public int getMaxJoinCount() {
		return maxJoinCount;
	}

	public void setMaxJoinCount(int maxJoinCount) {
		this.maxJoinCount = maxJoinCount;
	}

	public String getActivityDes() {
		return activityDes;
	}

	public void setActivityDes(String activityDes) {
		this.activityDes = activityDes;
	}

	public double getDistanceDouble() {
		return distanceDouble;
	}

	public void setDistanceDouble(double distanceDouble) {
		this.distanceDouble = distanceDouble;
	}

	public String getDistanceString() {
		return distanceString;
	}

	public void setDistanceString(String distanceString) {
		this.distanceString = distanceString;
	}

	public long getMobile() {
		return mobile;
	}

	public void setMobile(long mobile) {
		this.mobile = mobile;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getSmsMessage() {
		return smsMessage;
	}

	public void setSmsMessage(String smsMessage) {
		this.smsMessage = smsMessage;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public String getSignEndTimeStr() {
		return signEndTimeStr;
	}

	public void setSignEndTimeStr(String signEndTimeStr) {
		this.signEndTimeStr = signEndTimeStr;
	}

	public String getSignStartTimeStr() {
		return signStartTimeStr;
	}

	public void setSignStartTimeStr(String signStartTimeStr) {
		this.signStartTimeStr = signStartTimeStr;
	}

	@Override
	public String toString() {
		// Concatenation prints null strings as "null"; a fresh instance gives
		// "UpdateActivityParams [activityId=0, activityName=null, sportTypeId=0, ..., mobile=0,
		// posterUrl=null]".
		return "UpdateActivityParams [activityId=" + activityId + ", activityName="
				+ activityName + ", sportTypeId=" + sportTypeId + ", startTimeStr="
				+ startTimeStr + ", endTimeStr=" + endTimeStr + ", longitude="
				+ longitude + ", latitude=" + latitude + ", activityAddress="
				+ activityAddress + ", maxJoinCount=" + maxJoinCount
				+ ", activityDes=" + activityDes + ", distanceDouble="
				+ distanceDouble + ", distanceString=" + distanceString
				+ ", smsMessage=" + smsMessage + ", signEndTimeStr="
				+ signEndTimeStr + ", signStartTimeStr=" + signStartTimeStr
				+ ", mobile=" + mobile + ", posterUrl=" + posterUrl + "]";
	}

	
}
