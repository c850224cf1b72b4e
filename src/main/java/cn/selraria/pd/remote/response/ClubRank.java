/*
 * Holds a list of club records in the capitalised field ClubInfoList, carried by ResultClubRank.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import java.util.ArrayList;

public class ClubRank {

	public ArrayList<ClubInfoVo> ClubInfoList;
}
