package cn.selraria.pd.remote.request;

/**
 * 修改支付宝账户
 */
public class SendUserEditUserAlipayInfo extends Send {
	private String alipayAccount;
	private String alipayName;

	public SendUserEditUserAlipayInfo() {
		super();
		action = 0x5004;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public void setAlipayName(String alipayName) {
		this.alipayName = alipayName;
	}
}
