/*
 * Recommendation request carrying a page number beside the action code set in the constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>Title: SendIndexGetIndexRecommendInfo</p>
 * <p>Description: 首页推荐</p>
 *
 */
public class SendIndexGetIndexRecommendInfo extends Send {
	/**
	 * Starts at 0 unless setPage is called; no bounds check is applied.
	 */
	private int page;
	
	public SendIndexGetIndexRecommendInfo() {
		super();
		action = ApiCodes.GET_INDEX_RECOMMEND_INFO;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
}
