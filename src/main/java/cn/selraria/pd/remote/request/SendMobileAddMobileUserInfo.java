package cn.selraria.pd.remote.request;

/**
 * 
 * <p>Title: SendMobileAddMobileUserInfo</p>
 * <p>Description: 添加移动用户 </p>
 *
 */
public class SendMobileAddMobileUserInfo extends Send{
	/**
	 * Held as one String; nothing here builds or checks its content.
	 */
	private String mobileUserInfoParamVo;

	public SendMobileAddMobileUserInfo(){
		this.action = 0x7006;
	}

	public String getMobileUserInfoParamVo() {
		return mobileUserInfoParamVo;
	}

	public void setMobileUserInfoParamVo(String mobileUserInfoParamVo) {
		this.mobileUserInfoParamVo = mobileUserInfoParamVo;
	}
	
}
