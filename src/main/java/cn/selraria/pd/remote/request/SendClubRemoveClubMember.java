/*
 * Request to remove one member from a club; the constructor fixes the inherited action code and
 * callers set both ids.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 踢出俱乐部成员接口
 */
public class SendClubRemoveClubMember extends Send {
	
	/**
	 * Primitive longs, so an id whose setter is skipped reads as 0.
	 */
	private long clubId;
	private long removeUserId;// 被踢出的成员Id

	public SendClubRemoveClubMember() {
		super();
		action = ApiCodes.REMOVE_CLUB_MEMBER;
	}
	public long getClubId() {
		return clubId;
	}
	public void setClubId(long clubId) {
		this.clubId = clubId;
	}
	public long getRemoveUserId() {
		return removeUserId;
	}
	public void setRemoveUserId(long removeUserId) {
		this.removeUserId = removeUserId;
	}

}
