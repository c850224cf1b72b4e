/*
 * Holds one user's entry in a praise listing: user and praise ids, avatar URL, nickname, two
 * praise counts, an isFriend value and hxUserName. Every field is a wrapper type with plain
 * accessors, and toString prints all eight of them.
 */
package cn.zendavan.base.domain.vo.activity;

/**
 * 单个点赞用户信息
 *
 */
public class UserPraiseInfoList {

	/**
	 * Because every field is a Long, Integer or String, each one stays null until its setter runs,
	 * and no field ever falls back to 0.
	 */
	private Long userId;
	private String headUrl;
	private String nickName;
	/**
	 * praiseNum and totalPraise are stored separately, and nothing here keeps them consistent with
	 * each other.
	 */
	private Integer praiseNum;
	private Integer totalPraise;
	private Integer isFriend;
	private String hxUserName;
	private Long praiseId;

	/**
	 * Concatenates all eight fields in declaration order. A null field prints as the text "null",
	 * because string concatenation converts it rather than throwing.
	 */
	@Override
	public String toString() {
		return "UserPraiseInfoList [userId=" + userId + ", headUrl=" + headUrl
				+ ", nickName=" + nickName + ", praiseNum=" + praiseNum
				+ ", totalPraise=" + totalPraise + ", isFriend=" + isFriend
				+ ", hxUserName=" + hxUserName + ", praiseId=" + praiseId + "]";
	}
	

	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public Integer getPraiseNum() {
		return praiseNum;
	}
	public void setPraiseNum(Integer praiseNum) {
		this.praiseNum = praiseNum;
	}
	public Integer getTotalPraise() {
		return totalPraise;
	}
	public void setTotalPraise(Integer totalPraise) {
		this.totalPraise = totalPraise;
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
	public Long getPraiseId() {
		return praiseId;
	}
	public void setPraiseId(Long praiseId) {
		this.praiseId = praiseId;
	}
	
	
	
	
	

}
