/*
 * Response wrapper extending Result whose contents field holds a single UserInfoVo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

// 修改用户信息
public class ResultUserEditUserInfo extends Result {

    public UserInfoVo contents;
}
