/*
 * Base response holding an integer type and a message; the subclasses add their own contents.
 */
package cn.selraria.pd.remote.response;

public class Result {
	public int type;
	public String message;
}
