/*
 * Publishes a post: text, an optional club and activity, and the picture keys gathered one at a
 * time by addUrl.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 发布图集
 * urls holds the picture keys comma-joined, in the order they were added.
 */
public class SendAtlasUserCreateAtlas extends Send {
	private String content;
	/**
	 * Boxed ids stay null when the post belongs to no activity or club.
	 */
	private Long clubActivityId;
	private Long clubId;
	private String urls;

	public SendAtlasUserCreateAtlas() {
		super();
		action = ApiCodes.USER_CREATE_ATLAS;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getClubActivityId() {
		return clubActivityId;
	}

	public void setClubActivityId(Long clubActivityId) {
		this.clubActivityId = clubActivityId;
	}

	public Long getClubId() {
		return clubId;
	}

	public void setClubId(Long clubId) {
		this.clubId = clubId;
	}

	public String getUrls() {
		return urls;
	}

	public void addUrl(String url) {
		// Example: addUrl("a") then addUrl("b") gives "a,b". Duplicates are kept, and with no call
		// urls stays null.
		urls = urls == null ? url : urls + "," + url;
	}
}
