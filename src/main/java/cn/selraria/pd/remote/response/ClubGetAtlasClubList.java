/*
 * Holds a list of AtlasUserActivityMergeVo records and an integer isFinish flag, carried as
 * contents by ResultClubGetAltasClub.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;

import java.util.ArrayList;

public class ClubGetAtlasClubList {

	public ArrayList<AtlasUserActivityMergeVo> atlasUserActivityMergeList;

	public int isFinish;
}
