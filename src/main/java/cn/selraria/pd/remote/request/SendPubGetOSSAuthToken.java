/*
 * Signature request carrying one contents string; the constructor, placed after the accessors,
 * only sets the action code.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendPubGetOSSAuthToken</p>
 * <p>Description:获取签名 </p>
 *
 */
public class SendPubGetOSSAuthToken extends Send{
	/**
	 * Null until set; stored without checks.
	 */
	private String contents;

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}
	
	public SendPubGetOSSAuthToken(){
		this.action = ApiCodes.GET_OSS_AUTH_TOKEN;
	}
}
