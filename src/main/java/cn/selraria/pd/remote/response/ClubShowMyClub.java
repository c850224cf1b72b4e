/*
 * Keeps two separate club lists, joined and created, carried as contents by
 * ResultClubShowMyClubInfo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import java.util.ArrayList;

public class ClubShowMyClub {

	public ArrayList<ClubInfoVo> joinClubInfoList;
	public ArrayList<ClubInfoVo> createClubInfoList;
}
