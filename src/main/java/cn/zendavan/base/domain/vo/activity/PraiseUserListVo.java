/*
 * Carries a list of UserPraiseInfoList entries and an int isFinish value. Both fields are public
 * and can also be reached through the accessors.
 */
package cn.zendavan.base.domain.vo.activity;

import java.util.List;

/**
 * 查询点赞用户列表
 */
public class PraiseUserListVo {

	public int isFinish;
	public List<UserPraiseInfoList> userPariseInfoList;

	/**
	 * Reads and writes userPariseInfoList, although this accessor pair uses the property name
	 * ActivityMemberInfoList.
	 */
	public List<UserPraiseInfoList> getActivityMemberInfoList() {
		return userPariseInfoList;
	}

	public void setActivityMemberInfoList(List<UserPraiseInfoList> userPariseInfoList) {
		this.userPariseInfoList = userPariseInfoList;
	}

	/**
	 * isFinish is a primitive int, so it reads 0 until it is set.
	 */
	public int getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(int isFinish) {
		this.isFinish = isFinish;
	}


}
