/*
 * Searches venues by the name typed.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 按名称搜索场馆
 */
public class SendVenueSearchVenueList extends Send {
	private String venueName;

	public SendVenueSearchVenueList() {
		super();
		action = ApiCodes.SEARCH_VENUE_INFO_LIST_2;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
}
