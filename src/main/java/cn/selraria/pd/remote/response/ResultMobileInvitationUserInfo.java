package cn.selraria.pd.remote.response;

// 获取受邀请的用户信息
public class ResultMobileInvitationUserInfo {

    /**
     * Doesn't extend Result, so only the image title, size and URL content is held.
     */
    public MobileInvitationUserInfo contents;

//    responseId	接口调用标识ID	String
//    successFlag	成功/失败标识	String
//    errorCode	详细错误码	String	如果successFlag为“error”时，返回具体错误码
//    errorMessage	错误信息	String	如果successFlag为“error”时，返回具体错误中文信息
//    contents	详细返回内容	List<Content>	对应表1:Content
//            输出参数说明，如果返回内容有多条则以“,”分隔
//    表 1 ：Content	名称	类型	备注
//    receive_img_title	图片标题	String	必输
//    receive_img_size	选择图片大小	INT	必输
//    receive_img_url	图片URL	String	必输
}
