package cn.selraria.pd.remote.response;

// 获取用户技术打分
public class ResultUserGetUserTechnologySocre extends Result{

    /**
     * Pairs one user's info with a single technology score record.
     */
    public UserGetUserTechnologySocre contents;

//    表 1 ：contents	名称	类型	备注
//    userInfo	用户信息	System.Object
//    userTechnologyScore	用户评分信息	System.Object
//    userInfo
//    请查询UserInfo类
//            有具体的参数定义
//    userTechnologyScore
//    请查询UserTechnologyScore类
//            有具体的参数定义
}
