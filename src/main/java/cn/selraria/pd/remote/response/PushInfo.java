/*
 * Push message made of function and module strings and a PushContentInfo payload.
 */
package cn.selraria.pd.remote.response;

public class PushInfo {

	public String pushFunction;
	public String pushModule;

	public PushContentInfo content;
}
