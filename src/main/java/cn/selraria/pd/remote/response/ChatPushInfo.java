/*
 * Wraps a PushInfo under the field ext, which in turn holds the push function, module and content
 * data.
 */
package cn.selraria.pd.remote.response;

public class ChatPushInfo {

	public PushInfo ext;

	
	
	
}
