/*
 * Lookup request taking user names and group ids, each as a single String rather than a list.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 根据环信Id获取用户信息
 */
public class SendUserGetUserInfoByHxUserName extends Send {
	private String HXUserNames;
	private String groupIds;
	
	public SendUserGetUserInfoByHxUserName() {
		super();
		action = ApiCodes.GET_USER_INFO_BY_HX_USER_NAME;
	}

	public String getHXUserNames() {
		return HXUserNames;
	}

	/**
	 * The parameter is hXUserNames while the field is HXUserNames, so the assignment needs no
	 * this. prefix.
	 */
	public void setHXUserNames(String hXUserNames) {
		HXUserNames = hXUserNames;
	}

	public String getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(String groupIds) {
		this.groupIds = groupIds;
	}
	
	
	
}
