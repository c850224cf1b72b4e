/*
 * Extends Result with contents holding a CreateActivityInfo, which wraps one ActivityInfoVo.
 */
package cn.selraria.pd.remote.request;

import cn.selraria.pd.remote.response.Result;

/**
 * 创建活动
 *
 */
public class ResultCreateActivityInfo extends Result {
	public CreateActivityInfo contents;
}
