package cn.selraria.pd.remote.request;

import app.api.ApiCodes;

/**
 * 
 * <p>
 * Title: SendClubRank
 * </p>
 * <p>
 * Description: 俱乐部排名
 * </p>
 * 
 */
public class SendClubRank extends Send {
	// 根据分类ID查询不同分类下推荐俱乐部列表
	private int sportTypeId;
	
	public SendClubRank() {
		super();
		action = ApiCodes.CLUB_RANK;
	}

	/**
	 * sportTypeId is a primitive int, so it reads 0 until set.
	 */
	public int getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

}
