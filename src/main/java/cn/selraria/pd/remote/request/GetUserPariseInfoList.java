/*
 * Extends Result with a public contents field holding a PraiseUserListVo.
 */
package cn.selraria.pd.remote.request;

import cn.zendavan.base.domain.vo.activity.PraiseUserListVo;
import cn.selraria.pd.remote.response.Result;

public class GetUserPariseInfoList extends Result {
	public PraiseUserListVo contents;
}
