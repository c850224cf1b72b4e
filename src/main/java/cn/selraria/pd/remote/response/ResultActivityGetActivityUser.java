/*
 * Result carrying an ActivityGetActivityUser as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultActivityGetActivityUser extends Result {

	public ActivityGetActivityUser contents;
}
