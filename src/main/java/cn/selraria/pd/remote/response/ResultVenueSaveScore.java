package cn.selraria.pd.remote.response;

// 提交场地评价
public class ResultVenueSaveScore extends Result {

    /**
     * Its spaceTypeScoreList holds whatever court is still left to score, or is empty.
     */
    public VenueSaveScore contents;
//    responseId	接口ID	接口的标识id
//    successFlag	成功标识	success－成功；error－失败
//    errorCode	错误代码	业务执行失败时必须；当sucessFlag═error═时，表明本次请求产生了服务器业务错误；详细错误码
//    errorMessage	错误信息	业务执行失败时必须；当successFlag＝error时，错误描述信息
//    contents	返回内容	返回内容列表根据该类型定义

    // 表 1 ：contents	名称	类型	备注
//    spaceTypeScoreList	部分选择的困难系数集合	SpaceTypeScore	部分已打分的场地集合
}
