/*
 * Result carrying a LocalUserInfo as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultBackStart extends Result {

	public LocalUserInfo contents;

}
