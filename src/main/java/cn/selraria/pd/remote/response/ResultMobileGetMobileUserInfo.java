package cn.selraria.pd.remote.response;

// 获取用户信息
public class ResultMobileGetMobileUserInfo {

    /**
     * Holds only contents. Unlike most responses here, it doesn't extend Result, so the
     * responseId, successFlag and error entries listed below have no field in this object.
     */
    public MobileGetMobileUserInfo contents;

//    responseId	接口调用标识ID	String
//    successFlag	成功/失败标识	String
//    errorCode	详细错误码	String	如果successFlag为“error”时，返回具体错误码
//    errorMessage	错误信息	String	如果successFlag为“error”时，返回具体错误中文信息
//    contents	详细返回内容	List<Content>	对应表1:Content
//            输出参数说明，如果返回内容有多条则以“,”分隔
//    表 1 ：Content	名称	类型	备注
//    user_id	用户id	Long	必输
//    user_name	姓名	String	必输
//    nick_name	昵称	String	必输
//    account_name	登录帐号	String	必输
//    email	邮箱	String	必输
//    identity_flag	唯一标识	String
//    parent_id	推荐人	Long	必输
//    hx_account	环信账号	String
//    hx_password	环信密码	String
//    portrait_path	头像	String
//    birth	生日	String
//    sex	性别	String
//    clubList	俱乐部列表	List<ClubInfo>	俱乐部列表
//            表 2 ：ClubInfo	名称	类型	备注
//    club_id	俱乐部ID	Long	俱乐部的唯一ID
//    club_name	俱乐部名称	String	俱乐部的名字
}
