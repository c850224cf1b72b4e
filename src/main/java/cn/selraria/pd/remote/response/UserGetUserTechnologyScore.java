package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;

import java.util.ArrayList;

public class UserGetUserTechnologyScore {

    /**
     * A list, unlike UserGetUserTechnologySocre, which holds a single UserTechnologyScoreMerge.
     */
    public ArrayList<UserTechnologyScoreMerge> userTechnologyScoreMerge;
// 表 2：UserTechnologyScoreMerge	名称	类型	备注
//    areaName	范围级数	String	队友/校队/队长
//    areaRangeId	范围级数主键	Long	必输
//    scoreParamId	球技得分参数ID	Long	主键
//    scoreParamValue	得分	String	得分
}
