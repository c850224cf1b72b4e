/*
 * Asks for a login code sent to one mobile number; AuthcodeHelper can then read the code from the
 * SMS inbox.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 获取登录验证码
 */
public class SendLoginAuthcode extends Send {
	private String mobile;

	public SendLoginAuthcode() {
		super();
		action = ApiCodes.AUTH_CODE;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
