/*
 * Result carrying a CulbGetClubMember as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultClubGetClubMember extends Result {

	public CulbGetClubMember contents;
}
