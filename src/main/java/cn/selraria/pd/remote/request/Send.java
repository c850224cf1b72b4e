/*
 * Base for request objects; subclass constructors set action, which is 0 until they do.
 */
package cn.selraria.pd.remote.request;

public class Send {
	public int action;
}
