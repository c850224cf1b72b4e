/*
 * Skill score and rank request for a user and sport type; the constructor also sets channel to
 * "app".
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 获取当前登陆用户的技能等级信息
 */
public class SendUserGetUserTechnologySocre extends Send {
	private long userId;
	private int sportTypeId;
	private String channel;
	
	public SendUserGetUserTechnologySocre() {
		super();
		action = ApiCodes.GET_USER_TECHNOLOGY_SCORE_AND_RANK;
		// Set after the action code; setChannel can still overwrite it, and a null channel is
		// accepted.
		channel = "app";
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
