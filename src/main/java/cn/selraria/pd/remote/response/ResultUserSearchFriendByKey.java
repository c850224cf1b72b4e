package cn.selraria.pd.remote.response;

// 根据关键字搜索好友
public class ResultUserSearchFriendByKey extends Result {

    /**
     * Matching users are in contents.userInfoList.
     */
    public SearchFriendByKey contents;

//    表 1：Line	名称	类型	备注
//    userInfoList	用户列表	ArrayList
//    存放用户的结构SearchFriendByKey  中
}
