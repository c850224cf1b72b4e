/*
 * Extends the picture-set record with the poster's user details, an insert date as text and an
 * activity id.
 */
package cn.zendavan.base.domain.vo.activity;

import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

/**
 * 图集及其发布者信息
 */
public class AtlasUserMerge extends AtlasInfoVo {
	private static final long serialVersionUID = 1L;

	/**
	 * Public with no setter, so it is filled by direct assignment.
	 */
	public UserInfoVo userInfo;
	private String insertDate;
	/**
	 * Boxed, so it stays null when no activity was given.
	 */
	private Long activityId;

	public UserInfoVo getUserInfo() {
		return userInfo;
	}

	public String getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}
}
