/*
 * Payload of a PushInfo: a list of user records and one activity record.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.ArrayList;

public class PushContentInfo {

	public ArrayList<UserInfoVo> userInfo;
	public ActivityInfoVo activityInfo;
}
