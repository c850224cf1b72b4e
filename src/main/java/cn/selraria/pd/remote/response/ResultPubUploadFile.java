package cn.selraria.pd.remote.response;

// 文件上传
public class ResultPubUploadFile extends Result{

//    reponseId	接口ID	接口的标识id
//    successFlag	成功标识	success－成功；error－失败
//    errorCode	错误代码	业务执行失败时必须；当sucessFlag=═error═时，表明本次请求产生了服务器业务错误；详细错误码
//    errorMessage	错误信息	业务执行失败时必须；当successFlag=error时，错误描述信息
//    contents	上传返回内容。上传待上传文件后，返回所有上传的文件路径信息
    public ResultUrlList contents;
}
