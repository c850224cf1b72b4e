/*
 * Wraps a ClubSearchClub as contents; it does not extend Result, so it has no type or message.
 */
package cn.selraria.pd.remote.response;

public class ResultClubSearchClub {

	public ClubSearchClub contents;
}
