/*
 * Carries one activity's creation fields under action 4118, which the constructor sets on Send.
 * Every data field is a boxed type or a String, so any field the caller skips stays null rather
 * than 0. Dates and times travel as caller-formatted strings, and toString prints every field for
 * logging.
 */
package cn.selraria.pd.remote.request;

public class SendActivityCreateActivityInfo extends Send {
	private Long clubId;// 俱乐部Id
	private String activityName;// 活动名称
	/**
	 * Integer here; SendActivitySearchActivityList uses a primitive int for the same field name.
	 */
	private Integer sportTypeId;// 活动类型Id
	private String startTimeStr;// 开始时间
	/**
	 * Double, so coordinates can be null here, while both search request classes use a primitive
	 * double that reads 0.0 when unset.
	 */
	private Double longitude;// 活动集合地点经度
	private Double latitude;// 活动集合地点纬度
	private String activityAddress;// 详细地址
	/**
	 * fee and maxJoinCount are plain Integers; whatever value is set, including 0 or a negative,
	 * is stored as given.
	 */
	private Integer fee;// 活动费用
	private Integer maxJoinCount;// 参与人数上限
	private String activityDes;// 活动描述
	private String endTimeStr;// 结束时间
	private String signStartTimeStr;// 开始报名时间
	private String signEndTimeStr;
	/**
	 * A numeric Long, unlike the String memberMobile in SendActivityRecognition, so digits are
	 * held as a number and a leading zero is not kept.
	 */
	private Long mobile;// 手机号码
	private String posterUrl;// 活动封面图片地址

	/**
	 * Fields appear in declaration order, so signEndTimeStr prints between signStartTimeStr and
	 * mobile even though its accessors sit last.
	 */
	@Override
	public String toString() {
		return "SendActivityCreateActivityInfo [clubId=" + clubId + ", activityName=" + activityName + ", sportTypeId="
				+ sportTypeId + ", startTimeStr=" + startTimeStr + ", longitude=" + longitude + ", latitude=" + latitude
				+ ", activityAddress=" + activityAddress + ", fee=" + fee + ", maxJoinCount=" + maxJoinCount
				+ ", activityDes=" + activityDes + ", endTimeStr=" + endTimeStr + ", signStartTimeStr="
				+ signStartTimeStr + ", signEndTimeStr=" + signEndTimeStr + ", mobile=" + mobile + ", posterUrl="
				+ posterUrl + "]";
	}

	/**
	 * Only action is assigned; all fifteen data fields start null.
	 */
	public SendActivityCreateActivityInfo() {
		super();
		action = 4118;
	}

	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public Integer getFee() {
		return fee;
	}

	public void setFee(Integer fee) {
		this.fee = fee;
	}

	public Integer getMaxJoinCount() {
		return maxJoinCount;
	}

	public void setMaxJoinCount(Integer maxJoinCount) {
		this.maxJoinCount = maxJoinCount;
	}

	public String getActivityDes() {
		return activityDes;
	}

	public void setActivityDes(String activityDes) {
		this.activityDes = activityDes;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public String getSignStartTimeStr() {
		return signStartTimeStr;
	}

	public void setSignStartTimeStr(String signStartTimeStr) {
		this.signStartTimeStr = signStartTimeStr;
	}

	public Long getMobile() {
		return mobile;
	}

	public void setMobile(Long mobile) {
		this.mobile = mobile;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getSignEndTimeStr() {
		return signEndTimeStr;
	}

	public void setSignEndTimeStr(String signEndTimeStr) {
		this.signEndTimeStr = signEndTimeStr;
	}
}
