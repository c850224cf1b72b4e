/*
 * Holds activity records and an integer isFinish flag, carried as contents by
 * ResultActivitySearchActivity.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;

import java.util.ArrayList;

public class ActivitySearchActivity {

	public ArrayList<ActivityInfoVo> activityInfoList;
	
	public int isFinish;

}
