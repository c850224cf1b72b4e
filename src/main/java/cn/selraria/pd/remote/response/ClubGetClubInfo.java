/*
 * Holds a list of club records, carried as contents by ResultClubGetClubInfo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import java.util.ArrayList;

public class ClubGetClubInfo {

	public ArrayList<ClubInfoVo> clubInfoList;
}
