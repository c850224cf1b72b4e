package cn.selraria.pd.remote.response;

// 获取球形信息
public class ResultVenueGetVenueScordInfo {
    /**
     * Doesn't extend Result. With isFinish 2, scoring is unfinished and a game can't be arranged
     * yet.
     */
    public VenueGetVenueScordInfo contents;
//    responseId	接口ID	接口的标识id
//    successFlag	成功标识	success－成功；error－失败
//    errorCode	错误代码	业务执行失败时必须；当sucessFlag=═error═时，表明本次请求产生了服务器业务错误；详细错误码
//    errorMessage	错误信息	业务执行失败时必须；当successFlag=error时，错误描述信息
//    contents	返回内容	返回内容列表根据该类型定义

    // 表 1 ：contents	名称	类型	备注
//    isFinish	球型是否完善	int	1－已打分完善；2－未打分完善暂时不能约球
//    spaceTypeScoreList	场地内容列表集合	System.Object
}
