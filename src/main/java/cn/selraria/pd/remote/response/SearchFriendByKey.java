package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.ArrayList;

public class SearchFriendByKey {

    /**
     * Each user carries the required userId, userName and portraitPath.
     */
    public ArrayList<UserInfoVo> userInfoList;

//    userInfoList	用户信息列表	ArrayList	UserInfoVo
//    表 2 ：UserInfoVo	名称	类型	备注
//    userId	用户id	Long	必输
//    userName	用户姓名	String	必输
//    portraitPath	头像路径	String	必输
}
