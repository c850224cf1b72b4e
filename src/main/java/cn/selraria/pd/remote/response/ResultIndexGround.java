/*
 * Result whose contents hold an array of venue records and an isFinish flag.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;

import java.util.Arrays;
import java.util.List;

public class ResultIndexGround extends Result {

	public Content contents;

	public class Content {
		//是否已经全部加载完成（0：否，1：是）
		public int isFinish;
		public VenueInfoVo[] venueInfoList;
	}

	/**
	 * Adds nothing and returns 0 when there are no venues; otherwise appends them all in order and
	 * returns the last venue id, e.g. 12 for ids 30 then 12.
	 */
	public long updateListData(List<VenueInfoVo> listData) {
		long lastId = 0;
		if (contents != null && contents.venueInfoList != null
				&& contents.venueInfoList.length != 0) {
			VenueInfoVo[] goals = contents.venueInfoList;
			listData.addAll(Arrays.asList(goals));
			lastId = contents.venueInfoList[contents.venueInfoList.length - 1]
					.getVenueId();
		}
		return lastId;
	}
}
