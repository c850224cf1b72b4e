/*
 * Callback receiving the ResultLoginMobileLogin of a completed login.
 */
package cn.selraria.pd.listener;

import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

public interface ThridLoginListener {
	public void thridLoginCompelet(ResultLoginMobileLogin mlogin);
}
