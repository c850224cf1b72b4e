/*
 * Holds a single club record, carried as contents by ResultClubCreateClubInfo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

public class ClubCreateClubInfo {

	public ClubInfoVo clubInfo;
}
