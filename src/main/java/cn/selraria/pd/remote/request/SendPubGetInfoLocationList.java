/*
 * Location list request whose only parameter is an int cityCode, 0 until setCityCode is called.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 加载城市列表
 */
public class SendPubGetInfoLocationList extends Send {

	private int cityCode;
	
	public SendPubGetInfoLocationList() {
		super();
		action = ApiCodes.GET_INFO_LOCATION_LIST;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}
	
}
