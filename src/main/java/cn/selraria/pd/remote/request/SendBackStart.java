/*
 * Request under action 4098 whose device fields are filled by init(Context). The constructor sets
 * only action, so init must run afterwards, or those four fields stay null.
 */
package cn.selraria.pd.remote.request;

import android.content.Context;

import cn.selraria.pd.util.ToastUtil;

public class SendBackStart extends Send {
	

	
	private String loginIMEI; //手机串码
    private Integer loginPlat; //登陆设备，Android为：1
    private String softVersion; //软件版本
	private Integer channelId;

	
	public SendBackStart() {
		super();
		action = 4098;
	}
	/**
	 * Takes the channel id, IMEI and software version from ToastUtil and fixes loginPlat at 1;
	 * calling it again overwrites all four fields.
	 */
	public void init(Context context){
		setChannelId(ToastUtil.CHANNEL_ID);
		setLoginIMEI(ToastUtil.getImei(context));
		setLoginPlat(1);
		setSoftVersion(ToastUtil.getSoftVersion(context));
	}

	public Integer getLoginPlat() {
		return loginPlat;
	}

	public void setLoginPlat(Integer loginPlat) {
		this.loginPlat = loginPlat;
	}

	public String getSoftVersion() {
		return softVersion;
	}

	public void setSoftVersion(String softVersion) {
		this.softVersion = softVersion;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getLoginIMEI() {
		return loginIMEI;
	}

	public void setLoginIMEI(String loginIMEI) {
		this.loginIMEI = loginIMEI;
	}
	
	
	
}
