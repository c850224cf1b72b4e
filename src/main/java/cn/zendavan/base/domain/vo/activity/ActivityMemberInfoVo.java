/*
 * Serializable record of one person signed up to an activity: the member entry's id, the user's
 * details, a sign-in state and a phone number as text, each behind a plain getter and setter.
 */
package cn.zendavan.base.domain.vo.activity;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.io.Serializable;

/**
 * 活动报名成员
 */
public class ActivityMemberInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private long activityMemberId;
	private UserInfoVo userInfo;
	/**
	 * Plain int, 0 when never set; no values are checked here.
	 */
	private int signInState;
	/**
	 * Text here, so a leading zero or plus sign is kept.
	 */
	private String memberMobile;

	public long getActivityMemberId() {
		return activityMemberId;
	}

	public void setActivityMemberId(long activityMemberId) {
		this.activityMemberId = activityMemberId;
	}

	public UserInfoVo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoVo userInfo) {
		this.userInfo = userInfo;
	}

	public int getSignInState() {
		return signInState;
	}

	public void setSignInState(int signInState) {
		this.signInState = signInState;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}
}
