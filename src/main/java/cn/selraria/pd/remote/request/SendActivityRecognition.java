/*
 * Carries activityId, signInState and memberMobile under action 4129, which the constructor sets.
 */
package cn.selraria.pd.remote.request;

public class SendActivityRecognition extends Send{
	private long activityId;
	private int signInState;
	 /**
	  * A String here, unlike the Long mobile in SendActivityCreateActivityInfo, so digits, leading
	  * zeros included, pass through unchanged.
	  */
	 private String memberMobile;

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public SendActivityRecognition() {
		super();
		action = 4129;
	}
	public long getActivityId() {
		return activityId;
	}
	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}
	public int getSignInState() {
		return signInState;
	}
	public void setSignInState(int signInState) {
		this.signInState = signInState;
	}
}
