package cn.selraria.pd.remote.request;

/**
 * 获取俱乐部活动列表
 */
public class SendActivityGetClubActivityList extends Send {
	private Long clubId;
	private Long lastId;
	private double latitude;
	private double longitude;

	public SendActivityGetClubActivityList() {
		super();
		action = 0x1010;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
