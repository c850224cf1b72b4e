package cn.selraria.pd.remote.response;

// 获取OSS Token
public class ResultPubGetOSSAuthToken extends Result{

    /**
     * Carries oss_auth_token, the service authentication token listed in table 1.
     */
    public PubGetOSSAuthToken contents;

//    responseId	接口调用标识ID	String
//    successFlag	成功/失败标识	String
//    errorCode	详细错误码	String	如果successFlag为“error”时，返回具体错误码
//    errorMessage	错误信息	String	如果successFlag为“error”时，返回具体错误中文信息
//    contents	详细返回内容	List<Content>	对应表1:Content
//            输出参数说明，如果返回内容有多条则以“,”分隔
//    表 1 ：Content	名称	类型	备注
//    oss_auth_token	OpenService服务鉴权Token	String	必输
}
