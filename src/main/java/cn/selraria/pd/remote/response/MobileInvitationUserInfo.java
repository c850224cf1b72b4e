/*
 * Holds a list of MobileUserInfo records in the field inviteMoblieUser.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.MobileUserInfo;

import java.util.ArrayList;

public class MobileInvitationUserInfo {
	public ArrayList<MobileUserInfo> inviteMoblieUser;
}
