/*
 * Result carrying a ClubCreateClubInfo as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubCreateClubInfo extends Result {

	public ClubCreateClubInfo contents;
}
