/*
 * Wraps an ActivitySearchActivity as contents; it does not extend Result, so it has no type or
 * message.
 */
package cn.selraria.pd.remote.response;

public class ResultActivitySearchActivity {

	public ActivitySearchActivity contents;
}
