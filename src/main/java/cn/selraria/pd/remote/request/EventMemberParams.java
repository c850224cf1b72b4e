/*
 * Same shape as DynamicEventParams, with boxed activityId and lastId, but the constructor sets
 * action to 32770.
 */
package cn.selraria.pd.remote.request;

public class EventMemberParams extends Send {
	private Long activityId;
	private Long lastId;

	/**
	 * Builds debug text; an unset id shows as null.
	 */
	@Override
	public String toString() {
		return "EventMemberParams [activityId=" + activityId + ", lastId=" + lastId + "]";
	}

	public EventMemberParams() {
		super();
		action = 32770;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}
}
