package cn.selraria.pd.remote.response;

//获取会员的技术打分信息
public class ResultPersonUserGetUserTechnologyScore {

    /**
     * Doesn't extend Result, so the status and error entries listed below have no field here.
     */
    public UserGetUserTechnologyScore contents;

//    responseId	接口ID	接口的标识id
//    successFlag	成功标识	success－成功；error－失败
//    errorCode	错误代码	业务执行失败时必须；当sucessFlag=═error═时，表明本次请求产生了服务器业务错误；详细错误码
//    errorMessage	错误信息	业务执行失败时必须；当successFlag=error时，错误描述信息
//    contents	返回内容	返回内容列表根据该类型定义

    // 表 1 ：contents	名称	类型	备注
//    userTechnologyScoreMerge	个人技术打分集合
//    请查询ScoredParamSelectedInfo类
}
