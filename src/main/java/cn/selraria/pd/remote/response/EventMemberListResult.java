/*
 * Result carrying a single EventMemberListVo as its contents.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.activity.EventMemberListVo;

public class EventMemberListResult extends Result {
	public EventMemberListVo contents;

}
