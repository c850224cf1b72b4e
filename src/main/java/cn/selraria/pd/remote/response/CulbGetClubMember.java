/*
 * Holds club member records and an integer isFinish flag, carried as contents by
 * ResultClubGetClubMember.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;

import java.util.ArrayList;

public class CulbGetClubMember {

	public ArrayList<ClubMemberInfoVo> clubMemberInfoList;
	
	public int isFinish;
}
