/*
 * Wraps one ActivityInfoVo; ResultCreateActivityInfo uses it as its contents.
 */
package cn.selraria.pd.remote.request;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;

public class CreateActivityInfo {
	public ActivityInfoVo activityInfo;
}
