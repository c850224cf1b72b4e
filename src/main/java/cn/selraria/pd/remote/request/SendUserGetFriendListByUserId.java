package cn.selraria.pd.remote.request;

/**
 * Carries one userId, a primitive long that reads 0 until set.
 */
public class SendUserGetFriendListByUserId extends Send{
	private long userId;
	public SendUserGetFriendListByUserId() {
		super();
		action = 0x4104;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
