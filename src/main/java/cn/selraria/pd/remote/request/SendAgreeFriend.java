/*
 * Carries toUserId and dealType, both primitives that read 0 when unset, under action 16649, which
 * the constructor sets.
 */
package cn.selraria.pd.remote.request;

/**
 * 处理好友请求
 * 
 */
public class SendAgreeFriend extends Send {
	public SendAgreeFriend() {
		super();
		action = 16649;
	}

	private long toUserId;
	private int dealType;

	public long getToUserId() {
		return toUserId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public int getDealType() {
		return dealType;
	}

	public void setDealType(int dealType) {
		this.dealType = dealType;
	}

}
