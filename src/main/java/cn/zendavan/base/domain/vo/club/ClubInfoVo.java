/*
 * Serializable view of a club. It combines stored club data (ids, sport type, picture fields,
 * name, introduction, owner, limits, counters, insert time, group id) with per-view int fields:
 * clubType, userClubType, clubUserApplyState, and a nest activity name and start time. The
 * constructor sets clubType to CLUB_INFO, and the other two constants are applied only through
 * setClubType. toString covers the stored club data but omits the per-view fields and clubInfoPic.
 */
package cn.zendavan.base.domain.vo.club;

import java.io.Serializable;

public class ClubInfoVo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling. Compatible
	 * field additions are therefore accepted on deserialization instead of failing with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7679844425295866607L;

	/**
	 * These are three consecutive int codes for clubType. The class itself sets only CLUB_INFO, in
	 * the constructor, so CLUB_CREAT and CLUB_JOIN reach clubType only through setClubType.
	 */
	public static final int CLUB_CREAT = 0x1001;
	public static final int CLUB_JOIN = 0x1002;
	public static final int CLUB_INFO = 0x1003;

	/**
	 * These three are primitive ints, so they are never null and default to 0. An unset
	 * userClubType or clubUserApplyState therefore cannot be told apart from an explicit 0.
	 */
	private int clubType;
	private int userClubType;
	private int clubUserApplyState;
	private String nestActivityInfoName;
	/**
	 * nestActivityInfoStartTime is a primitive long that stays 0 until it is set, while
	 * nestActivityInfoName stays null.
	 */
	private long nestActivityInfoStartTime;

	/**
	 * From here on, the fields are wrapper types or Strings that stay null until set, unlike the
	 * primitive fields above.
	 */
	private Long clubId;
	private Integer sportTypeId;
	private Integer picType;
	private Integer defaultPicId;
	private String userPicUrl;
	private String clubName;
	private String clubIntroduce;
	private Long userId;
	private Integer maxMemberNum;
	private Integer clubIdentityType;
	private Integer validateType;
	private Integer recordState;
	private Long insertTime;
	private Integer activityNum;
	private Integer memberNum;
	private Integer atlasNum;
	private Integer popularity;
	private String groupId;// 群组Id

	/**
	 * Sets clubType through the setter so that every instance built with new starts as CLUB_INFO.
	 * Java deserialization does not run this constructor, so a deserialized instance takes
	 * clubType from the stream.
	 */
	public ClubInfoVo() {
		super();
		this.setClubType(CLUB_INFO);
	}

	/**
	 * clubInfoPic is kept separately from userPicUrl and defaultPicId and is not printed by
	 * toString.
	 */
	private String clubInfoPic;

	public String getClubInfoPic() {
		return clubInfoPic;
	}

	public void setClubInfoPic(String clubInfoPic) {
		this.clubInfoPic = clubInfoPic;
	}

	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public Integer getPicType() {
		return picType;
	}

	public void setPicType(Integer picType) {
		this.picType = picType;
	}

	public Integer getDefaultPicId() {
		return defaultPicId;
	}

	public void setDefaultPicId(Integer defaultPicId) {
		this.defaultPicId = defaultPicId;
	}

	public String getUserPicUrl() {
		return userPicUrl;
	}

	public void setUserPicUrl(String userPicUrl) {
		this.userPicUrl = userPicUrl;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getClubIntroduce() {
		return clubIntroduce;
	}

	public void setClubIntroduce(String clubIntroduce) {
		this.clubIntroduce = clubIntroduce;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getMaxMemberNum() {
		return maxMemberNum;
	}

	public void setMaxMemberNum(Integer maxMemberNum) {
		this.maxMemberNum = maxMemberNum;
	}

	public Integer getClubIdentityType() {
		return clubIdentityType;
	}

	public void setClubIdentityType(Integer clubIdentityType) {
		this.clubIdentityType = clubIdentityType;
	}

	public Integer getValidateType() {
		return validateType;
	}

	public void setValidateType(Integer validateType) {
		this.validateType = validateType;
	}

	public Integer getRecordState() {
		return recordState;
	}

	public void setRecordState(Integer recordState) {
		this.recordState = recordState;
	}

	public Long getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(Long insertTime) {
		this.insertTime = insertTime;
	}

	public Integer getActivityNum() {
		return activityNum;
	}

	public void setActivityNum(Integer activityNum) {
		this.activityNum = activityNum;
	}

	public Integer getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}

	public Integer getAtlasNum() {
		return atlasNum;
	}

	public void setAtlasNum(Integer atlasNum) {
		this.atlasNum = atlasNum;
	}

	public Integer getPopularity() {
		return popularity;
	}

	public void setPopularity(Integer popularity) {
		this.popularity = popularity;
	}

	/**
	 * Prints the stored club fields from clubId through groupId. It leaves out clubType,
	 * userClubType, clubUserApplyState, the two nest activity fields and clubInfoPic, so log
	 * output does not show them.
	 */
	@Override
	public String toString() {
		return "ClubInfoVo [clubId=" + clubId + ", sportTypeId=" + sportTypeId
				+ ", picType=" + picType + ", defaultPicId=" + defaultPicId
				+ ", userPicUrl=" + userPicUrl + ", clubName=" + clubName
				+ ", clubIntroduce=" + clubIntroduce + ", userId=" + userId
				+ ", maxMemberNum=" + maxMemberNum + ", clubIdentityType="
				+ clubIdentityType + ", validateType=" + validateType
				+ ", recordState=" + recordState + ", insertTime=" + insertTime
				+ ", activityNum=" + activityNum + ", memberNum=" + memberNum
				+ ", atlasNum=" + atlasNum + ", popularity=" + popularity
				+ ", groupId=" + groupId + "]";
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getClubType() {
		return clubType;
	}

	/**
	 * Accepts any int; it does not restrict the value to CLUB_CREAT, CLUB_JOIN or CLUB_INFO.
	 */
	public void setClubType(int clubType) {
		this.clubType = clubType;
	}

	public int getUserClubType() {
		return userClubType;
	}

	public void setUserClubType(int userClubType) {
		this.userClubType = userClubType;
	}

	public String getNestActivityInfoName() {
		return nestActivityInfoName;
	}

	public void setNestActivityInfoName(String nestActivityInfoName) {
		this.nestActivityInfoName = nestActivityInfoName;
	}

	/**
	 * Returns a primitive long, so an unset start time comes back as 0, not null.
	 */
	public long getNestActivityInfoStartTime() {
		return nestActivityInfoStartTime;
	}

	public void setNestActivityInfoStartTime(long nestActivityInfoStartTime) {
		this.nestActivityInfoStartTime = nestActivityInfoStartTime;
	}

	/**
	 * Returns 0 when the value was never set, because the field is a primitive int.
	 */
	public int getClubUserApplyState() {
		return clubUserApplyState;
	}

	public void setClubUserApplyState(int clubUserApplyState) {
		this.clubUserApplyState = clubUserApplyState;
	}

}
