/*
 * Extends Result with a public contents field holding a DynamicEventListVo.
 */
package cn.selraria.pd.remote.request;

import cn.zendavan.base.domain.vo.activity.DynamicEventListVo;
import cn.selraria.pd.remote.response.Result;

public class DynamicEventList extends Result {
	public DynamicEventListVo contents;
}
