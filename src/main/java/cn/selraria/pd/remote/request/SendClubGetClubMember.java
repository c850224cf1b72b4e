/*
 * Club-member list request: the constructor fixes the inherited action code, and callers set
 * clubId and lastId through the setters.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 俱乐部成员列表信息接口
 * 用于显示俱乐部各个角色的成员、已通过成员列表
 */
public class SendClubGetClubMember extends Send {
	
	/**
	 * Both ids are boxed Longs, so either stays null until its setter runs.
	 */
	private Long clubId;
	private Long lastId;
	
	public SendClubGetClubMember() {
		super();
		action = ApiCodes.GET_CLUB_MEMBER;
	}

	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}

}
