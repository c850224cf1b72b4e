/*
 * Carries activityId and lastId under action 524307, which the constructor writes into the
 * inherited Send.action.
 */
package cn.selraria.pd.remote.request;

public class DynamicEventParams extends Send {
	private Long activityId;
	private Long lastId;

	public DynamicEventParams() {
		super();
		action = 524307;
	}

	/**
	 * Unset ids print as null, since both are boxed Longs.
	 */
	@Override
	public String toString() {
		return "DynamicEventParams [activityId=" + activityId + ", lastId=" + lastId + "]";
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
