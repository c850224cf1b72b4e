/*
 * Holds one user's profile: identity, nickname, picture, sex, age, sport preferences, activity,
 * friend, circle and post counts, distance from the viewer, profession details, mobile number and
 * payment account names. Most accessors store and return values unchanged. Two setters change
 * their input: setNickName replaces an empty name with a fixed default, and setHxUserName
 * lower-cases its argument. Primitive fields read as 0 when never set, while boxed ones read as
 * null.
 */
package cn.zendavan.base.domain.vo.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class UserInfoVo implements Serializable {
	/**
	 * Must stay fixed for serialized copies of this class to still read back after it changes.
	 */
	private static final long serialVersionUID = -9138963986008684733L;
    /**
     *用户ID
     */
	private Long userId;
    /**
     *昵称
     */
	private String nickName;

    /**
     *头像
     */
	private String headUrl;

	/**
	 * 首字母
	 */
	private String firstLetter;
    /**
     *性别
     */
	private int sex;

    /**
     *生日
     */
	private String birthday;

    /**
     *年龄
     */
	private int age;

    /**
     * 用户身份类型
     */
	private int userIdentityType;

    /**
     *喜好运动-运动类型id List
     */
	private List<Integer> sportTypeIdList;

    /**
     *用户最后一次登录时间
     */
	private long lastLoginTime;

    /**
     *参与活动数量
     */
	private int activityNum; 

    /**
     *好友数量
     */
	private int friendNum; 

    /**
     *加入的运动圈数量
     */
	private int clubNum; 

    /**
     *与当前登录用户之间的距离
     */
	private Double distanceDouble; 
	/**
	 * 与当前登录用户的距离String
	 */
	private String distanceString;

    /**
     *申请用户类型
     */
	private int applyType;
    /**
     * 环信密码
     */
	private String hxPasswd;
    /**
     * 环信用户名
     */
	private String hxUserName;
    /**
     * 动态数量
     */
	private int dynamicNum;

	/**
	 * The profession marks and their names are separate strings; nothing here keeps a mark and its
	 * name in step, so set them together.
	 */
	private String firstProfession; // 一级职业标记位
	private String secondProfession; // 二级职业标记位
	private String companyName; // 单位名字
	private String professionName; // 职业名称
	/**
	 * A String, not a boolean; the class does no parsing, so callers compare the exact text they
	 * expect.
	 */
	private String creatorIsBindAliPay; // 所创建运动圈是否绑定支付宝账号
	private String firstProfessionName; // 一级职业名称
	private String secondProfessionName; // 二级职业名称
	/**
	 * A primitive long, so an unset number reads as 0 rather than null, unlike userId; leading
	 * zeros cannot be kept.
	 */
	private long mobile; //手机号码

	private String alipayName;
	private String alipayAccount;
	public String getAlipayName() {
		return alipayName;
	}

	public void setAlipayName(String alipayName) {
		this.alipayName = alipayName;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getNickName() {
		return nickName;
	}
	/**
	 * TextUtils.isEmpty is true for null and for a zero-length string, so either one stores the
	 * fixed default nickname, while a string of spaces counts as non-empty and is stored
	 * unchanged. The getter still returns null if this setter was never called.
	 */
	public void setNickName(String nickName) {
		if (TextUtils.isEmpty(nickName)) {
			this.nickName = "派对新手";
		} else {
			this.nickName = nickName;
		}
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	/**
	 * Age and birthday are stored independently; setting one does not update the other.
	 */
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getUserIdentityType() {
		return userIdentityType;
	}
	public void setUserIdentityType(int userIdentityType) {
		this.userIdentityType = userIdentityType;
	}
	/**
	 * Returns the stored list itself, which may be null; edits through it change this object.
	 */
	public List<Integer> getSportTypeIdList() {
		return sportTypeIdList;
	}
	public void setSportTypeIdList(List<Integer> sportTypeIdList) {
		this.sportTypeIdList = sportTypeIdList;
	}
	public long getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	/**
	 * The counts are plain ints that default to 0, so 0 cannot tell an unset count from a real
	 * zero.
	 */
	public int getActivityNum() {
		return activityNum;
	}
	public void setActivityNum(int activityNum) {
		this.activityNum = activityNum;
	}
	public int getFriendNum() {
		return friendNum;
	}
	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}
	public int getClubNum() {
		return clubNum;
	}
	public void setClubNum(int clubNum) {
		this.clubNum = clubNum;
	}
	/**
	 * A boxed Double, so it is null when no distance was set, and unboxing it into a double then
	 * throws NullPointerException; distanceString is set separately and is not derived from it.
	 */
	public Double getDistanceDouble() {
		return distanceDouble;
	}
	public void setDistanceDouble(Double distanceDouble) {
		this.distanceDouble = distanceDouble;
	}
	public String getDistanceString() {
		return distanceString;
	}
	public void setDistanceString(String distanceString) {
		this.distanceString = distanceString;
	}
	public int getApplyType() {
		return applyType;
	}
	public void setApplyType(int applyType) {
		this.applyType = applyType;
	}
	/**
	 * Not derived from nickName; whoever fills this object must set it, and it stays null
	 * otherwise.
	 */
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getHxPasswd() {
		return hxPasswd;
	}
	public void setHxPasswd(String hxPasswd) {
		this.hxPasswd = hxPasswd;
	}
	public String getHxUserName() {
		return hxUserName;
	}
	/**
	 * Stores the name lower-cased, so Ab12 becomes ab12 and later comparisons against this field
	 * must use lower case; a null argument throws NullPointerException because toLowerCase is
	 * called on it.
	 */
	public void setHxUserName(String hxUserName) {
		this.hxUserName = hxUserName.toLowerCase();
	}

	public int getDynamicNum() {
		return dynamicNum;
	}
	public void setDynamicNum(int dynamicNum) {
		this.dynamicNum = dynamicNum;
	}
	
	public String getFirstProfession() {
		return firstProfession;
	}
	public void setFirstProfession(String firstProfession) {
		this.firstProfession = firstProfession;
	}
	
	public String getSecondProfession() {
		return secondProfession;
	}
	public void setSecondProfession(String secondProfession) {
		this.secondProfession = secondProfession;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public String getProfessionName() {
		return professionName;
	}
	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}
	
	public String getCreatorIsBindAliPay(){ return creatorIsBindAliPay;}
	public void setCreatorIsBindAliPay(String creatorIsBindAliPay){this.creatorIsBindAliPay = creatorIsBindAliPay;}
	
	public String getFirstProfessionName() {
		return firstProfessionName;
	}
	public void setFirstProfessionName(String firstProfessionName) {
		this.firstProfessionName = firstProfessionName;
	}
	
	public String getSecondProfessionName() {
		return secondProfessionName;
	}
	public void setSecondProfessionName(String secondProfessionName) {
		this.secondProfessionName = secondProfessionName;
	}
	
	
	public long getMobile() {
		return mobile;
	}
	public void setMobile(long mobile) {
		this.mobile = mobile;
	}
	@Override
	public String toString() {
		// Concatenates every instance field in a fixed order; the sport type list prints through
		// its own toString.
		return "UserInfoVo [userId=" + userId + ", nickName=" + nickName + ", headUrl=" +
				headUrl + ", sex=" + sex + ", birthday=" + birthday + ", age=" + age + ", " +
				"userIdentityType=" + userIdentityType + ", sportTypeIdList=" + sportTypeIdList + ", " +
				"lastLoginTime=" + lastLoginTime + ", activityNum=" + activityNum + ", friendNum=" + friendNum +
				", clubNum=" + clubNum + ", distanceDouble=" + distanceDouble + ", distanceString=" + distanceString + ", " +
				"applyType=" + applyType + ", firstLetter=" + firstLetter + ", hxPasswd=" + hxPasswd + ", hxUserName=" +
				hxUserName + ", dynamicNum=" + dynamicNum + ", firstProfession=" + firstProfession + ", " +
				"secondProfession=" + secondProfession + ", companyName=" + companyName + ", professionName=" +
				professionName + ", creatorIsBindAliPay=" + creatorIsBindAliPay + ", firstProfessionName=" + firstProfessionName +
				", secondProfessionName=" + secondProfessionName + ", mobile=" + mobile + ", alipayName=" + alipayName +
				", alipayAccount=" + alipayAccount + "]";
	}
	
	
	
}
