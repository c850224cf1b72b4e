/*
 * Third-party login request built on SendBackStart rather than Send, adding an open id, a token
 * and a login type.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>
 * Title: SendThirdLogin
 * </p>
 * <p>
 * Description: 第三方登录实体类
 * </p>
 * 
 */
public class SendThirdLogin extends SendBackStart {

	/** QQ登录 */
	public static final int QQ_LOGIN = 3;

	/** 新浪微博登录 */
	public static final int WB_LOGIN = 2;

	/** 微信登录 */
	public static final int WX_LOGIN = 4;

	public SendThirdLogin() {
		super();
		action = ApiCodes.THIRD_LOGIN;
	}

	private String thirdOpenId;

	/**
	 * Boxed, so null until set; the class defines QQ_LOGIN (3), WB_LOGIN (2) and WX_LOGIN (4) for
	 * it, though setLoginType accepts any Integer.
	 */
	private Integer loginType;

	private String thirdToken;

	public String getThirdToken() {
		return thirdToken;
	}

	public void setThirdToken(String thirdToken) {
		this.thirdToken = thirdToken;
	}

	public String getThirdOpenId() {
		return thirdOpenId;
	}

	public void setThirdOpenId(String thirdOpenId) {
		this.thirdOpenId = thirdOpenId;
	}

	public Integer getLoginType() {
		return loginType;
	}

	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

}
