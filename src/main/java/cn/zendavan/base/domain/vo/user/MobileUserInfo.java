/*
 * Describes one address-book entry matched against users, and also serves as a list row: the
 * public type field marks it as a user, a contacts header or a may-know header. The long
 * constructor fills the seven address-book fields, while userName, headUrl, isFriend, hxUserName
 * and type are set separately. It implements Serializable, so whole objects can go through Java
 * serialization.
 */
package cn.zendavan.base.domain.vo.user;

import java.io.Serializable;
import java.util.Date;

public class MobileUserInfo implements Serializable {
	/**
	 * Public and also exposed through getType and setType; it starts at 0, which equals TYPE_USER,
	 * so a new object counts as a user row unless changed.
	 */
	public int type;

	public static final int TYPE_USER = 0;	//是一个用户
	public static final int TYPE_CONTACT_TITLE = 1;	//联系人的title
	public static final int TYPE_LIKE_TITLE = 2;	//猜你可能认识title
	
	
	/**
	 * Must stay fixed for serialized copies to still read back after the class changes.
	 */
	private static final long serialVersionUID = 7857714928023519331L;
	private Long mobileUserId; // 用户通讯录id

	private Long userId; // 用户id

	/**
	 * Held as a Long, so leading zeros or a plus sign in a number cannot be kept.
	 */
	private Long mobile; // 用户手机号码

	private String userName;
	
	private String mobileNickName; // 手机昵称

	private Date updateTime; // 更新时间

	private Integer recordState; // 记录状态

	private Integer isPTUser; // 用户标识
	
	private String headUrl;
	
	private Integer isFriend;
	private String hxUserName;

	public Long getMobileUserId() {
		return mobileUserId;
	}

	public void setMobileUserId(Long mobileUserId) {
		this.mobileUserId = mobileUserId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getMobile() {
		return mobile;
	}

	public void setMobile(Long mobile) {
		this.mobile = mobile;
	}

	public String getMobileNickName() {
		return mobileNickName;
	}

	public void setMobileNickName(String mobileNickName) {
		this.mobileNickName = mobileNickName;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getRecordState() {
		return recordState;
	}

	public void setRecordState(Integer recordState) {
		this.recordState = recordState;
	}

	public Integer getIsPTUser() {
		return isPTUser;
	}

	public void setIsPTUser(Integer isPTUser) {
		this.isPTUser = isPTUser;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Prints only the seven fields taken by the long constructor, leaving out type, userName,
		// headUrl, isFriend and hxUserName.
		return "MobileUserInfo [mobileUserId=" + mobileUserId + ", userId="
				+ userId + ", mobile=" + mobile + ", mobileNickName="
				+ mobileNickName + ", updateTime=" + updateTime
				+ ", recordState=" + recordState + ", isPTUser=" + isPTUser
				+ "]";
	}

	public MobileUserInfo() {
		super();
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public Integer getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(Integer isFriend) {
		this.isFriend = isFriend;
	}

	public String getHxUserName() {
		return hxUserName;
	}

	public void setHxUserName(String hxUserName) {
		this.hxUserName = hxUserName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public MobileUserInfo(Long mobileUserId, Long userId, Long mobile,
			String mobileNickName, Date updateTime, Integer recordState,
			Integer isPTUser) {
		super();
		this.mobileUserId = mobileUserId;
		this.userId = userId;
		this.mobile = mobile;
		this.mobileNickName = mobileNickName;
		this.updateTime = updateTime;
		this.recordState = recordState;
		this.isPTUser = isPTUser;
	}

}
