/*
 * Carries one primitive clubId, 0 when unset, under action 4131.
 */
package cn.selraria.pd.remote.request;

public class SendClubGetClubInfo extends Send {
	private long clubId;// 俱乐部id

	public SendClubGetClubInfo() {
		super();
		action = 4131;
	}

	public void setClubId(long clubId) {
		this.clubId = clubId;
	}

	public long getClubId() {
		return clubId;
	}
}
