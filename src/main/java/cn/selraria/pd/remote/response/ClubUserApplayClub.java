/*
 * Pairs one club record with a list of club member records, carried as contents by
 * ResultClubUserApplayClub.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;

import java.util.ArrayList;

public class ClubUserApplayClub {

	public ClubInfoVo clubInfo;
	public ArrayList<ClubMemberInfoVo> clubMember;
}
