/*
 * Result carrying a ClubUserApplayClub as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubUserApplayClub extends Result {

	public ClubUserApplayClub contents;
}
