/*
 * Venue rating request carrying a space type id, an int score and a comment, under the action code
 * set in the constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>
 * Title: SendVenueSaveScore
 * </p>
 * <p>
 * Description:场地模块数据接收 提交场地评估接口
 * </p>
 * 
 */
public class SendVenueSaveScore extends Send {
	private long spaceTypeId;
	/**
	 * No range check: any int passes through setSpaceTypeScore, and an unset score reads as 0.
	 */
	private int spaceTypeScore;
	/**
	 * Stays null if no comment is set.
	 */
	private String spaceTypeScoreComment;

	public SendVenueSaveScore() {
		super();
		action = ApiCodes.SAVE_VENUE_SCORE_INFO;
	}

	public long getSpaceTypeId() {
		return spaceTypeId;
	}

	public void setSpaceTypeId(long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}

	public int getSpaceTypeScore() {
		return spaceTypeScore;
	}

	public void setSpaceTypeScore(int spaceTypeScore) {
		this.spaceTypeScore = spaceTypeScore;
	}

	public String getSpaceTypeScoreComment() {
		return spaceTypeScoreComment;
	}

	public void setSpaceTypeScoreComment(String spaceTypeScoreComment) {
		this.spaceTypeScoreComment = spaceTypeScoreComment;
	}

}
