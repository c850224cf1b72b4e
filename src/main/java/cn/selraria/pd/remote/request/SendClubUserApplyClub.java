package cn.selraria.pd.remote.request;

/**
 * 申请加入俱乐部
 */
public class SendClubUserApplyClub extends Send {
	private Long clubId;
	private String content;

	public SendClubUserApplyClub() {
		super();
		action = 0x1017;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
