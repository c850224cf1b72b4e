/*
 * Result carrying a ClubGetClubInfo as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubGetClubInfo extends Result {

	public ClubGetClubInfo contents;
}
