/*
 * Mobile-binding request whose fields are public, so they can be set directly as well as through
 * the accessors.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>
 * Title: SendUserBindMobileNumber
 * </p>
 * <p>
 * Description:移动号码绑定 可以通过短信验证码和旧平台的authCode验证
 * </p>
 */
public class SendUserBindMobileNumber extends Send {

	/**
	 * mobile and authcode are boxed and start null, while their accessors take and return
	 * primitives.
	 */
	public Long mobile;
	public int loginType;
	public Integer authcode;
	public String headUrl;
	public String nickName;

	public SendUserBindMobileNumber() {
		super();
		action = ApiCodes.BIND_MOBILE;
	}

	/**
	 * Unboxes the field, so it throws NullPointerException if mobile was never set.
	 */
	public long getMobile() {
		return mobile;
	}

	public void setMobile(long mobile) {
		this.mobile = mobile;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * Same unboxing as getMobile: a null authcode throws NullPointerException here.
	 */
	public int getAuthcode() {
		return authcode;
	}

	public void setAuthcode(int authcode) {
		this.authcode = authcode;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	
	
}
