/*
 * Carries one primitive activityId under action 20488; an unset id reads 0.
 */
package cn.selraria.pd.remote.request;

public class SendActivityGetActivityInfo extends Send {
	private long activityId;// 活动Id

	public SendActivityGetActivityInfo() {
		super();
		action = 20488;
	}

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}
}
