/*
 * Carries one user's rating of a space type: a numeric score, a comment, an insert time, the
 * rating user's UserInfoVo and the spaceTypeId it belongs to. It is a serializable bean, and its
 * toString embeds the user's own toString, so one call prints the whole rating including the user.
 */
package cn.zendavan.base.domain.vo.venue;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.io.Serializable;

/** 评分 */
public class SpaceTypeScoreVo implements Serializable {
	/**
	 * Fixed serial version: changing it makes deserializing instances written with the old value
	 * fail.
	 */
	private static final long serialVersionUID = -2282705862391638166L;
	
	/** 评分表Id */
	private Long spaceTypeScoreId;
	/** 分数 */
	private int spaceTypeScore;
	/** 评论 */
	private String spaceTypeScoreComment;
	/** 创建时间 */
	private Long insertTime;
	/** 用户 */
	private UserInfoVo userInfo;
	/** 场馆ID */
	private Long spaceTypeId;
	
	/** 默认构造函数 */
	public SpaceTypeScoreVo() {
	}

	/**
	 * The score comes in as an Integer but is stored in an int field, so a null score throws
	 * NullPointerException on unboxing, while setSpaceTypeScore takes a plain int.
	 */
	public SpaceTypeScoreVo(Long spaceTypeScoreId, Integer spaceTypeScore, String spaceTypeScoreComment, Long insertTime, UserInfoVo userInfo, Long spaceTypeId) {
		this.spaceTypeScoreId = spaceTypeScoreId;
		this.spaceTypeScore = spaceTypeScore;
		this.spaceTypeScoreComment = spaceTypeScoreComment;
		this.insertTime = insertTime;
		// Keeps a reference to the given user object, so later changes to that UserInfoVo show
		// through this rating.
		this.userInfo = userInfo;
		this.spaceTypeId = spaceTypeId;
	}
	@Override
	public String toString() {
		return "SpaceTypeScore [spaceTypeScoreId="+spaceTypeScoreId + ",spaceTypeScore="+spaceTypeScore + ",spaceTypeScoreComment="+spaceTypeScoreComment + ",insertTime="+insertTime + ",userInfo="+userInfo + ",spaceTypeId="+spaceTypeId + "]";
	}
	/** 获取评分表Id */
	public Long getSpaceTypeScoreId() {
		return this.spaceTypeScoreId;
	}
	/** 设置评分表Id */
	public void setSpaceTypeScoreId(Long spaceTypeScoreId) {
		this.spaceTypeScoreId = spaceTypeScoreId;
	}
	/** 获取分数 */
	public int getSpaceTypeScore() {
		// Returns 0 when no score was ever set, because the primitive field defaults to zero.
		return this.spaceTypeScore;
	}
	/** 设置分数 */
	public void setSpaceTypeScore(int spaceTypeScore) {
		this.spaceTypeScore = spaceTypeScore;
	}
	/** 获取评论 */
	public String getSpaceTypeScoreComment() {
		return this.spaceTypeScoreComment;
	}
	/** 设置评论 */
	public void setSpaceTypeScoreComment(String spaceTypeScoreComment) {
		this.spaceTypeScoreComment = spaceTypeScoreComment;
	}
	/** 获取创建时间 */
	public Long getInsertTime() {
		return this.insertTime;
	}
	/** 设置创建时间 */
	public void setInsertTime(Long insertTime) {
		this.insertTime = insertTime;
	}
	/** 获取用户 */
	public UserInfoVo getUserInfo() {
		return this.userInfo;
	}
	/** 设置用户 */
	public void setUserInfo(UserInfoVo userInfo) {
		this.userInfo = userInfo;
	}
	/** 获取场馆ID */
	public Long getSpaceTypeId() {
		return this.spaceTypeId;
	}
	/** 设置场馆ID */
	public void setSpaceTypeId(Long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}
}
