package cn.selraria.pd.remote.request;

/**
 * 获取登录验证码
 */
public class SendLoginAuthcode extends Send {
	private String mobile;

	public SendLoginAuthcode() {
		super();
		action = 0x1001;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
