/*
 * Holds the parsed list of the user's posts; the getter returns the field.
 */
package cn.selraria.pd.netif;

import cn.selraria.pd.datatype.GetMyDynamicList;

/**
 * 我的动态列表结果
 */
public class GetMyDynamicListResponse extends Response {

	public GetMyDynamicList contents;

	public GetMyDynamicList getContents() {
		return contents;
	}
}
