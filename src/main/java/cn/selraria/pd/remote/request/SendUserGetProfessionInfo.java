package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendUserGetProfessionInfo</p>
 * <p>Description: 获取行业列表</p>
 *
 */
public class SendUserGetProfessionInfo extends Send{
	
	
	/**
	 * Adds no fields; only action ApiCodes.GET_PROFESSION_INFO sets this request apart.
	 */
	public SendUserGetProfessionInfo(){
		this.action = ApiCodes.GET_PROFESSION_INFO;
	}
}
