package cn.selraria.pd.remote.response;

// 编辑运动项目
public class ResultUserEditUserSportTypes extends Result {

    /**
     * Wraps a single userInfo, not the List<Content> the table names.
     */
    public UserEditUserSportTypes contents;

//    responseId	接口调用标识ID	String
//    successFlag	成功/失败标识	String
//    errorCode	详细错误码	String	如果successFlag为“error”时，返回具体错误码
//    errorMessage	错误信息	String	如果successFlag为“error”时，返回具体错误中文信息
//    contents	详细返回内容	List<Content>	对应表1:Line
//            输出参数说明，如果返回内容有多条则以“,”分隔
//    表 1：Line
//    userInfo	用户信息	UserInfo	用户信息
//    useInfo具体形式见：ResultMobileBestLineRecList
}
