/*
 * Plain data holder carrying one UserInfoVo in its public userInfo field.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

public class UserEditUserSportTypes {

    public UserInfoVo userInfo;
}
