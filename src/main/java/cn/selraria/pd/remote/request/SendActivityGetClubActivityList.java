/*
 * Asks for a club's activity list near a point, with an optional club and starting id.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 获取俱乐部活动列表
 */
public class SendActivityGetClubActivityList extends Send {
	/**
	 * Both ids are boxed and stay null until set; the coordinates are primitives and default to
	 * 0.0.
	 */
	private Long clubId;
	private Long lastId;
	private double latitude;
	private double longitude;

	public SendActivityGetClubActivityList() {
		super();
		action = ApiCodes.GET_CLUB_ACTIVITY_LIST;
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
