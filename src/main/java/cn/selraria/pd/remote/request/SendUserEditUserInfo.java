/*
 * Changes the user's profile: birthday, nickname, sex, head picture and scence. Every field except
 * scence has a getter, so callers can read back what they set before sending.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 修改用户信息
 * scence is left out of the request unless it is set.
 */
public class SendUserEditUserInfo extends Send {
	private String birthday;
	private String nickName;
	/**
	 * A primitive, so an unset sex reads as 0, unlike the boxed scence.
	 */
	private int sex;
	private String headUrl;
	/**
	 * Boxed, so it can stay null; setScence(null) clears it again.
	 */
	private Integer scence;

	public SendUserEditUserInfo() {
		super();
		action = ApiCodes.EDIT_USER_INFO;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public void setScence(Integer scence) {
		this.scence = scence;
	}
}
