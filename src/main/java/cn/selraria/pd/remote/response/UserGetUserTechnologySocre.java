package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;

public class UserGetUserTechnologySocre {

    public UserInfoVo userInfo;

    /**
     * A single UserTechnologyScoreMerge, not a list; areaName takes one of the three levels listed
     * below.
     */
    public UserTechnologyScoreMerge userTechnologyScore;

//    userInfo
//    请查询UserInfo类
//            有具体的参数定义
//    userTechnologyScore
//    请查询UserTechnologyScore类
//            有具体的参数定义

//    表 1：UserTechnologyScoreMerge	名称	类型	备注
//    areaName	范围级数	String	队友/校队/队长
//    areaRangeId	范围级数主键	Long	必输
//    scoreParamId	球技得分参数ID	Long	主键
//    scoreParamValue	得分	String	得分
}
