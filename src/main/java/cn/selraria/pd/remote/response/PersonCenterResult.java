/*
 * Serializable result whose contents hold a user record and a list of UserTechnologyScoreMerge
 * entries.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonCenterResult extends Result implements Serializable {
	private static final long serialVersionUID = 1L;
	public Content contents;

	public class Content {

		public UserInfoVo userInfo;
		public ArrayList<UserTechnologyScoreMerge> userTechnologyScoreMerge;

		/**
		 * Joins each entry's sport type id in list order with no separator, so values 3 and 12
		 * give "312"; a null or empty list returns an empty string.
		 */
		public String getIds() {
			if (userTechnologyScoreMerge != null) {
				StringBuffer buffer = new StringBuffer();
				int length = userTechnologyScoreMerge.size();
				for(int i = 0;i<length ; i++){
					buffer.append(userTechnologyScoreMerge.get(i).getSportTypeId());
				}
				return buffer.toString();
			}
			return "";
		}
	}
	
}
