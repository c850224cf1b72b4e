/*
 * Changes the user's Alipay account and account name.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 修改支付宝账户
 */
public class SendUserEditUserAlipayInfo extends Send {
	/**
	 * Both stay null until set.
	 */
	private String alipayAccount;
	private String alipayName;

	public SendUserEditUserAlipayInfo() {
		super();
		action = ApiCodes.EDIT_USER_ALIPAY_INFO;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public void setAlipayName(String alipayName) {
		this.alipayName = alipayName;
	}
}
