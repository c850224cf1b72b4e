/*
 * Plain holder for a notice's club id, user id, name, picture and agreed flag, each with a getter
 * and setter.
 */
package cn.zendavan.base.domain.vo.club;

/**
 * 系统通知内容：申请人或俱乐部的名字、头像和 id；agress 记下申请是否已同意
 */
public class MessageContentInfo {
	private int clubId;
	private int userId;
	private String name;
	private String picture;
	/**
	 * Starts false, so a notice counts as not agreed until setAgress(true).
	 */
	private boolean agress;

	public int getClubId() {
		return clubId;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public boolean isAgress() {
		return agress;
	}

	public void setAgress(boolean agress) {
		this.agress = agress;
	}
}
