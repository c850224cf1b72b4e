package cn.selraria.pd.remote.request;

/**
 * Carries the club fields under action 4116, each boxed or a String so that unset ones stay null,
 * and defines two picture-type constants, 1 and 2, for picType.
 */
public class SendClubCreateClubInfo extends Send {
	/**
	 * 使用系统默认图片
	 */
	public static final int PIC_TYPE_DEFAULT = 1;
	/**
	 * 使用用户上传的图片
	 */
	public static final int PIC_TYPE_USER = 2;

	private Long clubId;
	private Integer sportTypeId;
	private String clubName;
	/**
	 * Any Integer, or null, can be stored; the setter does not check it against the two constants.
	 */
	private Integer picType;
	/**
	 * defaultPicId and userPicUrl are independent fields; both may be set at once, and nothing
	 * here picks between them by picType.
	 */
	private Integer defaultPicId;
	private String userPicUrl;
	private String clubIntroduce;

	/**
	 * Prints all seven fields in declaration order, null for any left unset.
	 */
	@Override
	public String toString() {
		return "SendClubCreateClubInfo [clubId=" + clubId + ", sportTypeId=" + sportTypeId + ", clubName=" + clubName
				+ ", picType=" + picType + ", defaultPicId=" + defaultPicId + ", userPicUrl=" + userPicUrl
				+ ", clubIntroduce=" + clubIntroduce + "]";
	}

	public SendClubCreateClubInfo() {
		super();
		action = 4116;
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
