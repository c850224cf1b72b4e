/*
 * Result carrying a LoginMobileLogin as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultLoginMobileLogin extends Result {

	public LoginMobileLogin contents;
}
