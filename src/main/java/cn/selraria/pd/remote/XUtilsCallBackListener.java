/*
 * Turns a raw response string into a typed object and hands it to the subclass. setResponse stores
 * the text and calls recove, which picks a fastjson target class from the request's action code,
 * parses the text, and passes the result to the abstract refreshUI. For actions 4116, 4119, 4130,
 * 4129, 4118 and 4128 it first sends a REFRESH_CLUB broadcast, unless isBroad has been turned off.
 * XUtilsRequestCallBack reads the dialog and toast flags and calls doFaild and doCancel, which do
 * nothing here until a subclass overrides them.
 */
package cn.selraria.pd.remote;

import android.content.Context;
import android.content.Intent;

import cn.selraria.pd.remote.request.ResultCreateActivityInfo;
import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.response.PersonCenterResult;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.remote.response.ResultActivityGetActivityInfo;
import cn.selraria.pd.remote.response.ResultActivityGetActivityUser;
import cn.selraria.pd.remote.response.ResultActivityRecognition;
import cn.selraria.pd.remote.response.ResultAtlasUserCreateAtlas;
import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.remote.response.ResultClubCreateClubInfo;
import cn.selraria.pd.remote.response.ResultClubGetActivityList;
import cn.selraria.pd.remote.response.ResultClubGetAltasClub;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;
import cn.selraria.pd.remote.response.ResultClubGetClubMember;
import cn.selraria.pd.remote.response.ResultClubRank;
import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;
import cn.selraria.pd.remote.response.ResultClubUserApplayClub;
import cn.selraria.pd.remote.response.ResultGetFriendListByUserId;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.remote.response.ResultOrderAddOrder;
import cn.selraria.pd.remote.response.ResultPubGetInfoLocationList;
import cn.selraria.pd.remote.response.ResultPubUploadFile;
import cn.selraria.pd.remote.response.ResultUserEditUserInfo;
import cn.selraria.pd.remote.response.ResultUserEditUserSportTypes;
import cn.selraria.pd.remote.response.ResultUserGetProfessionInfo;
import cn.selraria.pd.remote.response.ResultUserGetUserInfoByHXUserName;
import cn.selraria.pd.remote.response.ResultUserGetUserTechnologySocre;
import cn.selraria.pd.remote.response.ResultUserSearchFriendByKey;
import cn.selraria.pd.remote.response.ResultVenueSaveScore;
import cn.selraria.pd.remote.response.ResultVenueSearchVenueList;

import com.alibaba.fastjson.JSONObject;

public abstract class XUtilsCallBackListener {

	/**
	 * Intent action of the broadcast sent by broadRefresh; receivers must register for this exact
	 * string to hear it.
	 */
	public static final String  REFRESH_CLUB      = "refresh_club";

	/**
	 * Chooses the parse class in recove, so it must match the action of the request whose reply
	 * this listener receives.
	 */
	private int                 action;
	private String              response;
	/**
	 * Both flags are off by default, so XUtilsRequestCallBack shows no waiting dialog and no error
	 * toasts unless a caller turns them on.
	 */
	private boolean             isShowDialog      = false;
	private boolean             isShowToast       = false;
	/**
	 * On by default, so the refresh broadcast goes out for the club-related actions unless
	 * setBroad(false) is called.
	 */
	private boolean             isBroad           = true;
	private Send                send;


	/**
	 * @param action 请求的action值
	 */
	public XUtilsCallBackListener(int action) {
		this.action = action;
	}
	
	public int getAction() {
		return action;
	}
	
	public void setAction(int action) {
		this.action = action;
	}


	public String getResponse() {
		return response;
	}
	
	/**
	 * Parsing and refreshUI run synchronously inside this call, on whatever thread invokes it. The
	 * raw text is stored first, so getResponse already returns it while refreshUI runs.
	 */
	public void setResponse(Context context,String response) {
		this.response = response;
		recove(context, response);
	}
	
	private void recove(Context context,String response) {
		Object obj;
		// Codes that share a layout share a case; for example 4099, 4100, 4117 and 20482 all parse
		// as ResultLoginMobileLogin. Any code not listed falls back to the plain Result envelope.
		switch (action) {
		case 4099:
		case 4100:
		case 4117:
		case 20482:
			obj = JSONObject.parseObject(response, ResultLoginMobileLogin.class);
			break;
		case 16384:
			obj = JSONObject.parseObject(response, PersonCenterResult.class);
			break;
		case 4102:
			obj = JSONObject.parseObject(response, ResultPubUploadFile.class);
			break;
		case 4098:
		case 24577:
			obj = JSONObject.parseObject(response, ResultBackStart.class);
			break;
		case 20481:
			obj = JSONObject.parseObject(response, ResultUserGetProfessionInfo.class);
			break;
		case 16656 :
			obj = JSONObject.parseObject(response, ResultUserGetUserInfoByHXUserName.class);
			break;
		case 16643 :
			obj = JSONObject.parseObject(response, ResultUserGetUserTechnologySocre.class);
			break;
		case 4103:
			obj = JSONObject.parseObject(response, ResultUserEditUserSportTypes.class);
			break;
		case 4101:
			obj = JSONObject.parseObject(response, ResultUserEditUserInfo.class);
			break;
		case 16646:
			obj = JSONObject.parseObject(response, ResultVenueSearchVenueList.class);
			break;
		case 4112:
			obj = JSONObject.parseObject(response, ResultClubGetActivityList.class);
			break;
		case 20485:
			obj = JSONObject.parseObject(response, ResultOrderAddOrder.class);
			break;
		case 16647:
			obj = JSONObject.parseObject(response, ResultVenueSaveScore.class);
			break;
		case 16645:
			obj = JSONObject.parseObject(response, ResultUserSearchFriendByKey.class);
			break;
		case 16644:
			obj = JSONObject.parseObject(response, ResultGetFriendListByUserId.class);
			break;
		case 4105:
			obj = JSONObject.parseObject(response, ResultClubShowMyClubInfo.class);
			break;
		case 4116:
			// The broadcast is sent before parsing, so receivers are notified even if parseObject
			// then throws.
			broadRefresh(context);
			obj = JSONObject.parseObject(response, ResultClubCreateClubInfo.class);
			break;
			case 4131:
			obj = JSONObject.parseObject(response, ResultClubGetClubInfo.class);
			break;
		case 4119:
			broadRefresh(context);
			obj = JSONObject.parseObject(response, ResultClubUserApplayClub.class);
			break;
		case 4115:
			obj = JSONObject.parseObject(response, ResultClubGetClubMember.class);
			break;
			case 4130:
			broadRefresh(context);
			obj = JSONObject.parseObject(response, ResultAtlasUserCreateAtlas.class);
			break;
		case 4113 :
			obj = JSONObject.parseObject(response, ResultActivityGetActivityUser.class);
			break;
		case 20488 :
			obj = JSONObject.parseObject(response, ResultActivityGetActivityInfo.class);
			break;
		case 4129 :
			broadRefresh(context);
			obj = JSONObject.parseObject(response, ResultActivityRecognition.class);
			break;
		case 4118:
			broadRefresh(context);
			obj = JSONObject.parseObject(response, ResultCreateActivityInfo.class);
			break;
		case 4120 :
			obj = JSONObject.parseObject(response, ResultClubGetAltasClub.class);
			break;
		case 4104 :
			obj = JSONObject.parseObject(response, ResultClubRank.class);
			break;
		case 4128 :
			broadRefresh(context);
			obj = JSONObject.parseObject(response, Result.class);
			break;
		case 16657:
			obj = JSONObject.parseObject(response, ResultPubGetInfoLocationList.class);
			break;
		default:
			obj = JSONObject.parseObject(response, Result.class);
			break;
		}
		// refreshUI receives a plain Object, and a subclass casts it to the class chosen above for
		// its action, for example ResultClubShowMyClubInfo for 4105.
		refreshUI(obj);
	}

	/**
	 * Needs a non-null context whenever isBroad is true. The intent carries no extras, only the
	 * REFRESH_CLUB action.
	 */
	private void  broadRefresh(Context context) {
		if(isBroad){
			Intent intent = new Intent();
			intent.setAction(REFRESH_CLUB);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 更新ＵＩ的操作
	 * @param o 返回的ＵＩｏｂｊｅｃｔ
	 */
	public abstract void refreshUI(Object o);

	/**
	 * XUtilsRequestCallBack calls this with 4369 on a transport failure, or with the server's type
	 * code on other non-success replies.
	 */
	public void doFaild(int resCode) {

	}

	/**
	 * Called when the HTTP request is cancelled, before any dialog is dismissed.
	 */
	public void doCancel() {

	}

	public boolean isShowDialog() {
		return isShowDialog;
	}

	public void setShowDialog(boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
	}

	public boolean isShowToast() {
		return isShowToast;
	}

	public void setShowToast(boolean isShowToast) {
		this.isShowToast = isShowToast;
	}

	public Send getSend() {
		return send;
	}

	public void setSend(Send send) {
		this.send = send;
	}

	public boolean isBroad() {
		return isBroad;
	}

	public void setBroad(boolean isBroad) {
		this.isBroad = isBroad;
	}

}
