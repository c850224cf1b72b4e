/*
 * Plain holder of an ArrayList of ActivityInfoVo and an Integer isFinish; it has no methods.
 */
package cn.selraria.pd.remote.request;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;

import java.util.ArrayList;

public class ClubGetActivityList {
	public ArrayList<ActivityInfoVo> activityInfoList;
	public Integer isFinish;
}
