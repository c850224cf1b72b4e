package cn.selraria.pd.remote.request;

public class SendUserGetUserInfo extends Send{
	/**
	 * userId is a primitive long and reads 0 until set.
	 */
	private long userId;

	
	public SendUserGetUserInfo(){
		this.action = 0x7009;
	}


	public long getUserId() {
		return userId;
	}


	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
