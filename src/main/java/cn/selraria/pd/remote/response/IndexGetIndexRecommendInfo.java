/*
 * Holds index recommendation records and an isFinish flag, carried as contents by
 * ResultIndexGetIndexRecommendInfo.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.index.IndexRecommendInfoVo;

import java.util.ArrayList;

public class IndexGetIndexRecommendInfo {

	public ArrayList<IndexRecommendInfoVo> indexRecommendInfoList;
	
	//是否已经全部加载完成（0：否，1：是）
	public int isFinish;

}
