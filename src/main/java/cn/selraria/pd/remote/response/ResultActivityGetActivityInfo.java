/*
 * Result carrying an ActivityGetActivityInfo as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultActivityGetActivityInfo extends Result {

	public ActivityGetActivityInfo contents;
}
