/*
 * Holds a single SpaceTypeScoreVo in the public field spaceTypeScoreList, which is null until
 * assigned.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.venue.SpaceTypeScoreVo;

public class VenueSaveScore {

    public SpaceTypeScoreVo spaceTypeScoreList;

//    取决于是否还有力场需要评分，如果没有则返回空，如果有则返回需要评分的场地
//    spaceTypeScore	取决于是否还有力场需要评分，如果没有则返回空，如果有则返回需要评分的场地	SpaceTypeScore	部分已打分的场地集合
}
