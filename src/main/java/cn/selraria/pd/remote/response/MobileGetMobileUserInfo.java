/*
 * Holds two lists of MobileUserInfo records, one for mobile users and one for recommended users.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.MobileUserInfo;

import java.util.ArrayList;

public class MobileGetMobileUserInfo {

	public ArrayList<MobileUserInfo> mobileUserInfo;
	public ArrayList<MobileUserInfo> recommendUserInfo;
}
