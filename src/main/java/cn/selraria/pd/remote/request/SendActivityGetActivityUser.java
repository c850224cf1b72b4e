/*
 * Carries activityId and lastId, both boxed Longs that stay null until set, under action 4113 from
 * the constructor.
 */
package cn.selraria.pd.remote.request;

public class SendActivityGetActivityUser extends Send {
	private Long activityId;// 活动Id
	private Long lastId;

	public SendActivityGetActivityUser() {
		super();
		action = 4113;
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
