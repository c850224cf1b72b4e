/*
 * Bundles an atlas, a user and an activity view into one object. Callers either pass all three to
 * the full constructor or start empty and fill them through the setters. toString delegates to
 * each part's own toString.
 */
package cn.zendavan.base.domain.vo.atlas;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

/**
 * 图谱附加信息，包含图谱信息、用户信息和活动信息
 */
public class AtlasUserActivityMergeVo {
	private AtlasInfoVo atlasInfo;
	private UserInfoVo userInfo;
	private ActivityInfoVo activityInfo;
	
	/**
	 * Leaves all three references null, so each part must be supplied through its setter before it
	 * is read.
	 */
	public AtlasUserActivityMergeVo() {
		super();
	}
	/**
	 * Assigns the three given references directly, with no null checks, so any of them may be
	 * null.
	 */
	public AtlasUserActivityMergeVo(AtlasInfoVo atlasInfo,
			UserInfoVo userInfo, ActivityInfoVo activityInfo) {
		super();
		this.atlasInfo = atlasInfo;
		this.userInfo = userInfo;
		this.activityInfo = activityInfo;
	}
	/**
	 * Prints each part through its own toString, or "null" when it is unset. The printed label is
	 * AtlasUserActivityMerge, without the Vo suffix.
	 */
	@Override
	public String toString() {
		return "AtlasUserActivityMerge [atlasInfo=" + atlasInfo + ",userInfo="
				+ userInfo + ",activityInfo=" + activityInfo + "]";
	}
	public AtlasInfoVo getAtlasInfo() {
		return atlasInfo;
	}
	public void setAtlasInfo(AtlasInfoVo atlasInfo) {
		this.atlasInfo = atlasInfo;
	}
	public UserInfoVo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfoVo userInfo) {
		this.userInfo = userInfo;
	}
	public ActivityInfoVo getActivityInfo() {
		return activityInfo;
	}
	public void setActivityInfo(ActivityInfoVo activityInfo) {
		this.activityInfo = activityInfo;
	}
	
	
}
