/*
 * Carries boxed clubId and lastId, null until set, under action 4120, which the constructor
 * assigns.
 */
package cn.selraria.pd.remote.request;

public class SendClubGetClubAtlasList extends Send {
	public SendClubGetClubAtlasList() {
		super();
		action = 4120;
	}

	private Long clubId;// 俱乐部ID
	private Long lastId;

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
