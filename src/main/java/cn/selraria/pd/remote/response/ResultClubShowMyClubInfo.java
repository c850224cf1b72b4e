/*
 * Result carrying a ClubShowMyClub as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubShowMyClubInfo extends Result {

	public ClubShowMyClub contents;
}
