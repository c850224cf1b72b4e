/*
 * Wraps one public EventMemberListVo field, with no accessors, constructor or other behaviour.
 */
package cn.zendavan.base.domain.vo.activity;

public class EventMemberVo {
	public EventMemberListVo eventMemberListVo;

}
