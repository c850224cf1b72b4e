package cn.selraria.pd.remote.response;

// 获取会员个人与此列信息
public class ResultUserGetUserInfo extends Result {
    /**
     * Wraps one userInfo; the fields are those of UserInfoVo.
     */
    public UserGetUserInfo contents;

//    userInfo	用户信息
//    请查询UserInfo类
//    有具体的参数定义
}
