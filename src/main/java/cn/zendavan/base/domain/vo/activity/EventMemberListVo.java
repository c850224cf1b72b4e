/*
 * One page of an activity's members plus its join limit and current count, with getters only for
 * the two counts.
 */
package cn.zendavan.base.domain.vo.activity;

import java.util.List;

/**
 * 活动报名成员列表
 */
public class EventMemberListVo {
	public int maxJoinCount;
	public int clubActivityUserNum;
	public List<ActivityMemberInfoVo> activityMemberInfoList;
	public int isFinish;

	public int getMaxJoinCount() {
		return maxJoinCount;
	}

	public int getClubActivityUserNum() {
		return clubActivityUserNum;
	}
}
