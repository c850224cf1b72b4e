/*
 * Venue correction request naming a space type, an int error type and a message.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendVenueUpdateVenueInfo</p>
 * <p>Description: 场地模块数据接收
 * 场地纠错
 * 提交场地纠错内容接口</p>
 *
 */
public class SendVenueUpdateVenueInfo  extends Send{
	
	private long spaceTypeId;
	/**
	 * Starts at 0; setErrorType accepts any int.
	 */
	private int errorType;
	/**
	 * Null until set; stored without checks.
	 */
	private String errorMesssage;
	
	/**
	 * super() runs before the action code is assigned, so this assignment is the value left in
	 * place.
	 */
	public SendVenueUpdateVenueInfo() {
		super();
		action = ApiCodes.UPDATE_VENUE_INFO;
	}
	public long getSpaceTypeId() {
		return spaceTypeId;
	}
	public void setSpaceTypeId(long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}
	public int getErrorType() {
		return errorType;
	}
	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
	public String getErrorMesssage() {
		return errorMesssage;
	}
	public void setErrorMesssage(String errorMesssage) {
		this.errorMesssage = errorMesssage;
	}
	
}
