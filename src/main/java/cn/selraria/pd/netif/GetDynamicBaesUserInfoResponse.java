/*
 * Holds the post details parsed from the answer; the getter returns the public field.
 */
package cn.selraria.pd.netif;

import cn.selraria.pd.datatype.GetDynamicBaesUserInfo;

/**
 * 动态详情结果
 */
public class GetDynamicBaesUserInfoResponse extends Response {

	public GetDynamicBaesUserInfo contents;

	public GetDynamicBaesUserInfo getContents() {
		return contents;
	}
}
