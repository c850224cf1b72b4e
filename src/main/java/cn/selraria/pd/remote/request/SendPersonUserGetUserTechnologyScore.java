/*
 * Skill-score request for one user: the constructor fixes the action code and qryUserId selects
 * the user, 0 until set.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 获取个人技能指标
 */
public class SendPersonUserGetUserTechnologyScore extends Send {

	private long qryUserId;

	public SendPersonUserGetUserTechnologyScore() {
		super();
		this.action = ApiCodes.GET_USER_TECHNOLOGY_SCORE;
	}

	public long getQryUserId() {
		return qryUserId;
	}

	public void setQryUserId(long qryUserId) {
		this.qryUserId = qryUserId;
	}
}
