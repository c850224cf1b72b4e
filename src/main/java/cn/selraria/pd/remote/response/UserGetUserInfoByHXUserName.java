/*
 * Plain data holder pairing two public lists, one of UserInfoVo entries and one of ClubInfoVo
 * entries.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.ArrayList;

public class UserGetUserInfoByHXUserName {

    public ArrayList<UserInfoVo> userInfoList;

    public ArrayList<ClubInfoVo> clubInfoList;
}
