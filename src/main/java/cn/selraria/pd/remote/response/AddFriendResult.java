/*
 * Result carrying an array of user records and an isFinish flag, with a helper that copies those
 * users into a caller's list.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.Arrays;
import java.util.List;

public class AddFriendResult extends Result {

	public Content contents;
	
	/**
	 * Adds nothing and returns 0 when there are no users; otherwise appends them all in order and
	 * returns the last id, e.g. 4 for ids 7 then 4.
	 */
	public long updateListData(List<UserInfoVo> listData) {
		long lastId = 0L;
		if (contents != null && contents.venueInfoList != null
				&& contents.venueInfoList.length != 0) {
			UserInfoVo[] users = contents.venueInfoList;
			listData.addAll(Arrays.asList(users));
			lastId = contents.venueInfoList[contents.venueInfoList.length - 1]
					.getUserId();
		}
		return lastId;
	}

	public class Content {
		public UserInfoVo[] venueInfoList;
		public int isFinish;
	}
	
	
	
	
	
}
