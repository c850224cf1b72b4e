/*
 * Club search request holding a name keyword and a sport type id, beside the action code set in
 * the constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 根据关键字搜索俱乐部
 */
public class SendClubSearchClub extends Send{

	private String clubName;
	/**
	 * Boxed Integer, so it can be left null while clubName alone is set.
	 */
	private Integer sportTypeId;
	
	public SendClubSearchClub() {
		super();
		action = ApiCodes.SEARCH_CLUB;
	}
	public String getClubName() {
		return clubName;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public Integer getSportTypeId() {
		return sportTypeId;
	}
	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}
	
	
}
