/*
 * Plain data holder wrapping a single UserInfoVo in its public userInfo field.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

public class UserGetUserInfo {

//    userInfo	用户信息	UserInfoVo

    public UserInfoVo userInfo;
}
