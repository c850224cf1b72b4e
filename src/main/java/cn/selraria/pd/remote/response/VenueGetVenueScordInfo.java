/*
 * Holds a list of SpaceTypeScoreVo entries plus an int isFinish that reads 0 until assigned.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.venue.SpaceTypeScoreVo;

import java.util.ArrayList;

public class VenueGetVenueScordInfo {

    public ArrayList<SpaceTypeScoreVo> spaceTypeScoreList;

    public int isFinish;

//    spaceTypeScoreList	场地内容列表集合	System.Object
}
