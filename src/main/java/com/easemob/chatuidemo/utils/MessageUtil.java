/*
 * Turns chat-SDK messages that carry server push notifications into one line of localized text,
 * and reads the sender's nickname and avatar URL from message attributes. loadMessage parses the
 * text body as JSON into ChatPushInfo with fastjson, then picks a string resource by the
 * ext.pushFunction value. The two attribute helpers fall back to an empty string when the message
 * is null or the lookup throws. The constants are the attribute keys and the push module and
 * function names.
 */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ChatPushInfo;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;

public class MessageUtil {
	/**
	 * Attribute keys read by getNickName and getHeadUril.
	 */
	public static final String HX_USERNICK_NAME = "hxUserNickName";
	public static final String HX_USER_IMAGE_URL = "hxUserImageUrlString";
	public static final String KEY_PUSH_MODEL = "pushModule";
	public static final String KEY_FUN_TION = "pushFunction";
	public static final String KEY_CONTENT = "content";
	
	public static final String MODEL_FRIEND = "friendPush";
	public static final String MODEL_CLUB = "clubPush";
	public static final String MODEL_ACTIVITY = "activityPush";
	/** 添加好友请求 */
	public static final String FUNCTION_ADD_FRIEND_APPLAY = "newFriendApply";
	/** 申请加入俱乐部请求 */
	public static final String FUNCTION_JOIN_CLUB = "applyjoinClub";
	/** 同意申请加入俱乐部请求 */
	public static final String FUNCTION_AGREE_JOIN_CLUB = "agreejoinClub";
	/** 退出俱乐部请求 */
	public static final String FUNCTION_EXIT_CLUB = "exitClub";
	/** 踢出俱乐部请求 */
	public static final String FUNCTION_KIKC_OUT_CLUB = "kickOutClub";
	/** 提醒签到请求 */
	public static final String FUNCTION_SIGN_IN_REMIND = "signInRemind";
	/** 创建活动通知 */
	public static final String FUNCTION_KIKC_CREATE_ACTIVITY = "createActivity";
	/** 参加活动通知 */
	public static final String FUNCTION_ATTEND_ACTIVITY = "attendActivity";
	

	public static String loadMessage(Context mContext,EMMessage eMessage) {
		try {
			// Both lookups run only for their effects and their results are discarded; a thrown
			// EaseMobException is printed and ignored, and parsing continues from the body.
			eMessage.getStringAttribute(KEY_PUSH_MODEL);
			eMessage.getJSONObjectAttribute(KEY_CONTENT).toString();
	
		} catch (EaseMobException e1) {
			e1.printStackTrace();
		}
		// 推送内容以JSON形式放在文本消息体中
		TextMessageBody txtBody = (TextMessageBody)eMessage.getBody();  
		String digest = txtBody.getMessage();
		// Empty or null body text yields an empty string, as does JSON that fastjson cannot parse.
		if(TextUtils.isEmpty(digest)){
			return "";
		}
		ChatPushInfo info = null;
		try {
			info = JSONObject.parseObject(digest, ChatPushInfo.class);
		} catch(Exception e){
			e.printStackTrace();
			return "";
		}
		String value = "";
		// Branches are tested in order against the FUNCTION_* constants; an unmatched function,
		// FUNCTION_AGREE_JOIN_CLUB included, leaves value empty.
		if(info.ext.pushFunction.equals(FUNCTION_ADD_FRIEND_APPLAY)) {
			ArrayList<UserInfoVo> infos = info.ext.content.userInfo;
			if(infos==null || infos.isEmpty()) {
				return value;
			}
			// When several applicants are listed, the last one is named: with users A then B, the
			// text is formatted with B's nickname.
			UserInfoVo inf = infos.get(infos.size()-1);
			value = String.format(mContext.getString(R.string.push_message_applay_friend),inf.getNickName());
		} else if(info.ext.pushFunction.equals(FUNCTION_JOIN_CLUB)) {
			value = mContext.getString(R.string.push_message_join_club);
		} else if(info.ext.pushFunction.equals(FUNCTION_EXIT_CLUB)) {
			value = mContext.getString(R.string.push_message_exit_club);
		} else if(info.ext.pushFunction.equals(FUNCTION_KIKC_OUT_CLUB)) {
			value = mContext.getString(R.string.push_message_kick_out_club);
		} else if(info.ext.pushFunction.equals(FUNCTION_SIGN_IN_REMIND)) {
			// Formats the activity's name into the sign-in reminder text.
			ActivityInfoVo in = info.ext.content.activityInfo;
			value = String.format(mContext.getString(R.string.push_message_sign_in_remind),in.getActivityName());
		} else if(info.ext.pushFunction.equals(FUNCTION_KIKC_CREATE_ACTIVITY)) {
			value = mContext.getString(R.string.push_message_create_activity);
		} else if(info.ext.pushFunction.equals(FUNCTION_ATTEND_ACTIVITY)) {
			value = mContext.getString(R.string.push_message_attend_activity);
		} 
		return value;
	}

	/**
	 * Returns the nickname attribute, or an empty string for a null message or when the lookup
	 * throws.
	 */
	public static String getNickName(EMMessage lastMessage) {
		if(lastMessage !=null) {
			try {
				String nickName = lastMessage.getStringAttribute(HX_USERNICK_NAME);
				return nickName;
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/**
	 * Same lookup and fallback as getNickName, applied to the avatar URL attribute.
	 */
	public static String getHeadUril(EMMessage lastMessage) {
		if(lastMessage !=null) {
			try {
				String nickName = lastMessage.getStringAttribute(HX_USER_IMAGE_URL);
				return nickName;
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
