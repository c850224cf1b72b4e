/*
 * Request carrying a list of sport type ids for the user's followed sport types, under the action
 * code from the constructor.
 */
package cn.selraria.pd.remote.request;

import app.api.ApiCodes;
import java.util.ArrayList;

/**
 * 
 * <p>
 * Title: SendUserEditEditUserSportType
 * </p>
 * <p>
 * Description:个人中心结构 (1)修改用户关注的运动分类类型
 * </p>
 * 
 */
public class SendUserEditEditUserSportType extends Send {
	/**
	 * Null until set; the setter keeps the caller's list itself, so later changes to it show here.
	 */
	private ArrayList<Integer> sportTypeIds;

	public SendUserEditEditUserSportType() {
		super();
		action = ApiCodes.EDIT_USER_SPORT_TYPE;
	}

	public ArrayList<Integer> getSportTypeIds() {
		return sportTypeIds;
	}

	public void setSportTypeIds(ArrayList<Integer> sportTypeIds) {
		this.sportTypeIds = sportTypeIds;
	}
}
