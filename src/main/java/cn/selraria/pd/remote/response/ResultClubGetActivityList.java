/*
 * Result whose contents are a ClubGetActivityList taken from the request package.
 */
package cn.selraria.pd.remote.response;

import cn.selraria.pd.remote.request.ClubGetActivityList;

public class ResultClubGetActivityList extends Result {

	public ClubGetActivityList contents;
}
