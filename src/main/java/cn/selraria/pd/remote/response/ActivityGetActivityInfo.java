/*
 * Holds the list of activity records carried as contents by ResultActivityGetActivityInfo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;

import java.util.ArrayList;

public class ActivityGetActivityInfo {

	public ArrayList<ActivityInfoVo> activityInfoList;
}
