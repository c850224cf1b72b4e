package cn.selraria.pd.remote.request;

/**
 * 按名称搜索场馆
 */
public class SendVenueSearchVenueList extends Send {
	private String venueName;

	public SendVenueSearchVenueList() {
		super();
		action = 0x4106;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
}
