/*
 * Caches chat display data in the private "chat" SharedPreferences file as string pairs keyed by
 * an id plus a suffix: id_url holds an avatar URL and id_name a display name. saveUsers keys by
 * the user's chat user name and saveClubs by the group id, so both share one key space and equal
 * ids overwrite each other. getChatUrl and getChatName serve either kind and return an empty
 * string when the key is absent; clearChat wipes the whole file.
 */
package cn.selraria.pd.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.ArrayList;

public class ChatPreferences {
	public static final String PREF_NAME = "chat";
	private static final String URL_SUFFIX = "_url";
	private static final String NAME_SUFFIX = "_name";

	public static void saveUsers(Context context, ArrayList<UserInfoVo> list) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (UserInfoVo vo : list) {
			editor.putString(vo.getHxUserName() + URL_SUFFIX, vo.getHeadUrl());
			editor.putString(vo.getHxUserName() + NAME_SUFFIX, vo.getNickName());
		}
		// commit writes synchronously, storing every entry of the list in one batch before
		// returning.
		editor.commit();
	}

	public static void saveClubs(Context context, ArrayList<ClubInfoVo> list) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (ClubInfoVo vo : list) {
			editor.putString(vo.getGroupId() + URL_SUFFIX, vo.getUserPicUrl());
			editor.putString(vo.getGroupId() + NAME_SUFFIX, vo.getClubName());
		}
		editor.commit();
	}

	public static void clearChat(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear().commit();
	}

	public static String getChatUrl(Context ctx, String username) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return prefs.getString(username + URL_SUFFIX, "");
	}

	public static String getChatName(Context ctx, String username) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		return prefs.getString(username + NAME_SUFFIX, "");
	}

}
