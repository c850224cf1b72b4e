/*
 * Holds the login response: a full user record plus user id, mobile, login type, token and user
 * state.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

public class LoginMobileLogin {

	public UserInfoVo userInfo;

	public long userId;

	public long mobile;

	public int loginType; // 登录方式 默认手机号登录1，3代表第三方登录

	public String ptToken;
	
	public int userState;
}
