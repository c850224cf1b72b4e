/*
 * Applies to join one club with a message.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 申请加入俱乐部
 */
public class SendClubUserApplyClub extends Send {
	/**
	 * Boxed, so it stays null until set.
	 */
	private Long clubId;
	private String content;

	public SendClubUserApplyClub() {
		super();
		action = ApiCodes.USER_APPLY_CLUB;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
