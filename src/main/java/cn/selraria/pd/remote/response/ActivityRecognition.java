/*
 * Holds a single activity member record, carried as contents by ResultActivityRecognition.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;

public class ActivityRecognition {

	public ActivityMemberInfoVo activityMemberInfo;
}
