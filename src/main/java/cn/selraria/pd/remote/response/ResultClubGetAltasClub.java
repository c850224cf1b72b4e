/*
 * Result carrying a ClubGetAtlasClubList as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubGetAltasClub extends Result {

	public ClubGetAtlasClubList contents;
}
