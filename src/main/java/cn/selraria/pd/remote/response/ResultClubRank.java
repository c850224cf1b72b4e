/*
 * Result carrying a ClubRank as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubRank extends Result {

	public ClubRank contents;
}
