/*
 * Holds a single signature string.
 */
package cn.selraria.pd.remote.response;

public class PubGetOSSAuthToken {

	public String signature;
}
