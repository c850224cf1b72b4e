/*
 * Caches chat display data, an avatar URL and a display name per chat id, in the private shared
 * preferences file named by CHAT_PERFRE. Users are keyed by their hx user name and clubs by their
 * group id, each with the _url or _name suffix appended. The two getters rebuild the same keys
 * from a bare id. Each save writes the whole list in one synchronous commit, and clear empties the
 * file.
 */
package cn.selraria.pd.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.ArrayList;

public class ChatPerfreUtil {
	 public static final String CHAT_PERFRE="chat";
	 
	 private static final String URL_EXT="_url";
	 private static final String NAME_EXT="_name";
	public static void saveChatPerfreUserInfo(Context context,ArrayList<UserInfoVo> list){
		SharedPreferences config = context.getSharedPreferences(CHAT_PERFRE,
				Activity.MODE_PRIVATE);
		Editor edit = config.edit();
		for(UserInfoVo userInfoVo :list){
			edit.putString(userInfoVo.getHxUserName()+URL_EXT,userInfoVo.getHeadUrl());
			edit.putString(userInfoVo.getHxUserName()+NAME_EXT,userInfoVo.getNickName());
		}
		edit.commit();
	}
	
	public static void saveChatPerfreClubInfo(Context context,ArrayList<ClubInfoVo> list){
		SharedPreferences config = context.getSharedPreferences(CHAT_PERFRE,
				Activity.MODE_PRIVATE);
		Editor edit = config.edit();
		for(ClubInfoVo userInfoVo :list){
			edit.putString(userInfoVo.getGroupId()+URL_EXT,userInfoVo.getUserPicUrl());
			edit.putString(userInfoVo.getGroupId()+NAME_EXT,userInfoVo.getClubName());
		}
		edit.commit();
	}
	
	public static void clear(Context context){
		SharedPreferences config = context.getSharedPreferences(CHAT_PERFRE,
				Activity.MODE_PRIVATE);
		config.edit().clear().commit();
	}
	
	public static String getUrlByKey(Context context,String key){
		SharedPreferences config = context.getSharedPreferences(CHAT_PERFRE,
				Activity.MODE_PRIVATE);
		// A key that was never saved, or was cleared, yields an empty string rather than null.
		String string = config.getString(key+URL_EXT, "");
		return string;
	}
	
	public static String getNameByKey(Context context,String key){
		SharedPreferences config = context.getSharedPreferences(CHAT_PERFRE,
				Activity.MODE_PRIVATE);
		String string = config.getString(key+NAME_EXT, "");
		return string;
	}
	
}
