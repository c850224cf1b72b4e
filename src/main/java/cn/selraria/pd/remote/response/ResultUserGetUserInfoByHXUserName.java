package cn.selraria.pd.remote.response;

// 获取会员个人与此列信息
public class ResultUserGetUserInfoByHXUserName extends Result{
    /**
     * Matching users and clubs come back as two separate lists.
     */
    public UserGetUserInfoByHXUserName contents;

//    表 1 ：Content	名称	类型	备注
//    userInfoList	用户信息列表	ArrayList<UserInfoVo>
//    clubInfoList	俱乐部信息列表	ArrayList<ClubInfoVo>
}
