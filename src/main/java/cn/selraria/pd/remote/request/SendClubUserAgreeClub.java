/*
 * Request answering one user's application to a club, carrying club id, applicant id and a deal
 * type.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendClubUserAgreeClub</p>
 * <p>Description: 同意或拒绝用户加入俱乐部</p>
 *
 */
public class SendClubUserAgreeClub extends Send{
	//同意或拒绝用户申请加入俱乐部
	private int clubId;
	private int applyUserId;
	/**
	 * The class defines DEAL_TYPE_AGREE (2) and DEAL_TYPE_REFUSE (3) for this; it starts at 0,
	 * which matches neither, and setDealType accepts any int.
	 */
	private int dealType;
	
	public static final int DEAL_TYPE_AGREE = 2;
	public static final int DEAL_TYPE_REFUSE = 3;
	public SendClubUserAgreeClub(){
		action = ApiCodes.USER_AGREE_CLUB;
	}
	public int getClubId() {
		return clubId;
	}
	public void setClubId(int clubId) {
		this.clubId = clubId;
	}
	public int getApplyUserId() {
		return applyUserId;
	}
	public void setApplyUserId(int applyUserId) {
		this.applyUserId = applyUserId;
	}
	public int getDealType() {
		return dealType;
	}
	public void setDealType(int dealType) {
		this.dealType = dealType;
	}
}
