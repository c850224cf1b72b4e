/*
 * Holds activity member records and an integer isFinish flag, carried as contents by
 * ResultActivityGetActivityUser.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;

import java.util.ArrayList;

public class ActivityGetActivityUser {

	public ArrayList<ActivityMemberInfoVo> activityMemberInfoList;
	
	public int isFinish;
}
