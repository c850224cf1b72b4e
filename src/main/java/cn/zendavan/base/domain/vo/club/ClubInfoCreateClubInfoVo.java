/*
 * Carries the seven editable fields for creating a club: id, sport type, name, three picture
 * fields and an introduction. All are nullable wrappers or Strings with plain accessors and a
 * toString that lists each one.
 */
package cn.zendavan.base.domain.vo.club;

public class ClubInfoCreateClubInfoVo {

	/**
	 * clubId is a Long, so it stays null until set.
	 */
	private Long clubId;
	private Integer sportTypeId;
	private String clubName;
	/**
	 * picType, defaultPicId and userPicUrl are stored independently, and nothing in this class
	 * checks that they agree with one another.
	 */
	private Integer picType;
	private Integer defaultPicId;
	private String userPicUrl;
	private String clubIntroduce;

	/**
	 * Lists all seven fields in declaration order, printing unset ones as "null".
	 */
	@Override
	public String toString() {
		return "ClubInfoCreateClubInfoVo [clubId=" + clubId + ", sportTypeId="
				+ sportTypeId + ", clubName=" + clubName + ", picType="
				+ picType + ", defaultPicId=" + defaultPicId + ", userPicUrl="
				+ userPicUrl + ", clubIntroduce=" + clubIntroduce + "]";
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

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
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

	public String getClubIntroduce() {
		return clubIntroduce;
	}

	public void setClubIntroduce(String clubIntroduce) {
		this.clubIntroduce = clubIntroduce;
	}

}
