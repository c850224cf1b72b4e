/*
 * Result whose contents hold a list of user records, reachable both as public fields and through
 * getters and setters.
 */
package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.ArrayList;

public class ResultGetFriendListByUserId extends Result{
	
	
	public Content contents;


	public Content getContents() {
		return contents;
	}



	public void setContents(Content contents) {
		this.contents = contents;
	}




	/**
	 * Non-static inner class, so each Content instance is tied to an enclosing result instance.
	 */
	public class Content {

		public ArrayList<UserInfoVo> userInfo;

		public ArrayList<UserInfoVo> getUserInfo() {
			return userInfo;
		}

		public void setUserInfo(ArrayList<UserInfoVo> userInfo) {
			this.userInfo = userInfo;
		}
		
		

	}

}
