/*
 * Turns a reply body into a typed result chosen by the request code, then passes it to the
 * subclass's onSuccess. ResultCallback2 calls handleResponse only after the reply's type field is
 * 0. It also reads showDialog and showError to drive its dialog and toasts, and calls
 * onFailureCode and onFinish for failures and cancels. For some codes, parsing first sends a
 * refresh_club broadcast unless notifyRefresh is off.
 */
package app.api;

import android.content.Context;
import android.content.Intent;

import cn.selraria.pd.netif.AddPraiseResponse;
import cn.selraria.pd.netif.DelDyInfoResponse;
import cn.selraria.pd.netif.GetDynamicBaesUserInfoResponse;
import cn.selraria.pd.netif.GetMyDynamicListResponse;
import cn.selraria.pd.remote.request.CommentList;
import cn.selraria.pd.remote.request.DynamicEventList;
import cn.selraria.pd.remote.request.GetUserPariseInfoList;
import cn.selraria.pd.remote.request.ResultCreateActivityInfo;
import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.response.EventMemberListResult;
import cn.selraria.pd.remote.response.PersonCenterResult;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.remote.response.ResultActivityGetActivityInfo;
import cn.selraria.pd.remote.response.ResultActivityGetActivityUser;
import cn.selraria.pd.remote.response.ResultActivityRecognition;
import cn.selraria.pd.remote.response.ResultActivitySearchActivity;
import cn.selraria.pd.remote.response.ResultAddCommentInfo;
import cn.selraria.pd.remote.response.ResultAtlasUserCreateAtlas;
import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.remote.response.ResultClubCreateClubInfo;
import cn.selraria.pd.remote.response.ResultClubGetActivityList;
import cn.selraria.pd.remote.response.ResultClubGetAltasClub;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;
import cn.selraria.pd.remote.response.ResultClubGetClubMember;
import cn.selraria.pd.remote.response.ResultClubRank;
import cn.selraria.pd.remote.response.ResultClubSearchClub;
import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;
import cn.selraria.pd.remote.response.ResultClubUserApplayClub;
import cn.selraria.pd.remote.response.ResultGetFriendListByUserId;
import cn.selraria.pd.remote.response.ResultIndexGetIndexRecommendInfo;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.remote.response.ResultMobileGetMobileUserInfo;
import cn.selraria.pd.remote.response.ResultMobileInvitationUserInfo;
import cn.selraria.pd.remote.response.ResultOrderAddOrder;
import cn.selraria.pd.remote.response.ResultPersonUserGetUserTechnologyScore;
import cn.selraria.pd.remote.response.ResultPubGetInfoLocationList;
import cn.selraria.pd.remote.response.ResultPubGetOSSAuthToken;
import cn.selraria.pd.remote.response.ResultPubUploadFile;
import cn.selraria.pd.remote.response.ResultUserEditUserInfo;
import cn.selraria.pd.remote.response.ResultUserEditUserSportTypes;
import cn.selraria.pd.remote.response.ResultUserGetProfessionInfo;
import cn.selraria.pd.remote.response.ResultUserGetUserInfo;
import cn.selraria.pd.remote.response.ResultUserGetUserInfoByHXUserName;
import cn.selraria.pd.remote.response.ResultUserGetUserTechnologySocre;
import cn.selraria.pd.remote.response.ResultUserSearchFriendByKey;
import cn.selraria.pd.remote.response.ResultVenueSaveScore;
import cn.selraria.pd.remote.response.ResultVenueSearchVenueList;

import com.alibaba.fastjson.JSON;

/**
 * 
 * @Description: 处理接口返回数据解析的接口
 * 
 */
public abstract class ResponseCallback {
	/**
	 * Intent action of the broadcast sent by notifyRefresh; the broadcast carries no extras.
	 */
	public static final String REFRESH_CLUB_ACTION = "refresh_club";

	/**
	 * Set at construction. It selects the parse class in parseResponse and need not equal the sent
	 * request's action, as RetryAfterLoginCallback shows.
	 */
	private int requestCode;
	private Send request;
	/**
	 * Raw body of the last handled reply, stored by handleResponse before parsing.
	 */
	private String responseText;
	/**
	 * Read by ResultCallback2: showDialog controls its progress dialog and showError its failure
	 * toasts; both start off.
	 */
	private boolean showDialog = false;
	private boolean showError = false;
	/**
	 * On by default, so every code that calls notifyRefresh broadcasts unless a caller turns this
	 * off first.
	 */
	private boolean notifyRefresh = true;

	/**
	 * Raw reply text, filled only for code 4118.
	 */
	public String createActivityJson;

	public ResponseCallback(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public String getResponseText() {
		return responseText;
	}

	/**
	 * 解析数据
	 * 
	 * @param responseText
	 */
	public void handleResponse(Context context, String responseText) {
		// Stored first, so getResponseText already returns this body inside onSuccess.
		this.responseText = responseText;
		parseResponse(context, responseText);
	}

	/**
	 * Maps requestCode to a fastjson target class. Several codes share one class by falling
	 * through, and any code not listed parses as the base Result. onSuccess gets whatever parse
	 * returns as a plain Object, so subclasses must cast to the class that matches their code.
	 */
	private void parseResponse(Context context, String responseText) {
		Object oop = null;
		switch (requestCode) {
		case 4098:// 后台初始化接口
		case 24577:
			// RetryAfterLoginCallback casts its result to ResultBackStart, so its requestCode must
			// be one of these two codes.
			oop = JSON.parseObject(responseText, ResultBackStart.class);
			break;
		// 登陆接口
		case 4099:
		// Four codes fall through to the same login result class.
		case 4100:
		case 4117:
		case 20482:
			// All four codes deliver a ResultLoginMobileLogin to onSuccess.
			oop = JSON.parseObject(responseText, ResultLoginMobileLogin.class);
			break;
		// 上传文件
		case 4102:
			oop = JSON.parseObject(responseText, ResultPubUploadFile.class);
			break;
		case 4103:
			oop = JSON.parseObject(responseText,
					ResultUserEditUserSportTypes.class);
			break;
		// 修改用户信息
		case 4101:
			oop = JSON.parseObject(responseText, ResultUserEditUserInfo.class);
			break;
		// 查看用户水平接口
		case 16643:
			oop = JSON.parseObject(responseText,
					ResultUserGetUserTechnologySocre.class);
			break;
		// 查看用户好友列表接口
		case 16644:
			oop = JSON.parseObject(responseText,
					ResultGetFriendListByUserId.class);
			break;
		case 16645:
			oop = JSON.parseObject(responseText,
					ResultUserSearchFriendByKey.class);
			break;
		case 16646:
			oop = JSON.parseObject(responseText,
					ResultVenueSearchVenueList.class);
			break;
		case 16647:
			oop = JSON.parseObject(responseText, ResultVenueSaveScore.class);
			break;
		// 根据环信用户名获取用户用户信息
		case 16656:
			oop = JSON.parseObject(responseText,
					ResultUserGetUserInfoByHXUserName.class);
			break;
		// 获取地区列表
		case 16657:
			oop = JSON.parseObject(responseText,
					ResultPubGetInfoLocationList.class);
			break;
		// 首页接口解析信息
		case 28673:
			oop = JSON.parseObject(responseText,
					ResultIndexGetIndexRecommendInfo.class);
			break;
		// 社团排行榜
		case 4104:
			oop = JSON.parseObject(responseText, ResultClubRank.class);
			break;
		case 4105:
			oop = JSON.parseObject(responseText, ResultClubShowMyClubInfo.class);
			break;

		// 获取用户信息
		case 28681:
			oop = JSON.parseObject(responseText, ResultUserGetUserInfo.class);
			break;
		// 发起活动
		case 4118:
			// Saved raw before the broadcast and before parsing.
			createActivityJson = responseText;
			// In every case that calls notifyRefresh, the broadcast is sent before parsing, so it
			// goes out even if parseObject then throws.
			notifyRefresh(context);
			oop = JSON.parseObject(responseText,
					ResultCreateActivityInfo.class);
			break;
		// 创建社团
		case 4116:
			notifyRefresh(context);
			oop = JSON.parseObject(responseText,
					ResultClubCreateClubInfo.class);
			break;
		// 搜索社团
		case 28674:
			oop = JSON.parseObject(responseText, ResultClubSearchClub.class);
			break;

		// 加入社团
		case 4119:
			// Same order as above: refresh broadcast first, then the parse.
			notifyRefresh(context);
			oop = JSON.parseObject(responseText,
					ResultClubUserApplayClub.class);
			break;

		// 群成员信息
		case 4115:
			oop = JSON.parseObject(responseText, ResultClubGetClubMember.class);
			break;

		// 社团信息
		case 4131:
			oop = JSON.parseObject(responseText, ResultClubGetClubInfo.class);
			break;

		// 活动信息
		case 4113:
			oop = JSON.parseObject(responseText,
					ResultActivityGetActivityUser.class);
			break;
		// 活动详情信息
		case 20488:
			oop = JSON.parseObject(responseText,
					ResultActivityGetActivityInfo.class);
			break;

		// 活动列表信息
		case 4112:
			oop = JSON.parseObject(responseText,
					ResultClubGetActivityList.class);
			break;

		case 28675:// 活动搜索接口
			oop = JSON
					.parseObject(responseText, ResultActivitySearchActivity.class);
			break;

		case 4129:// 活动确认接口
			notifyRefresh(context);
			oop = JSON
					.parseObject(responseText, ResultActivityRecognition.class);
			break;

		case 4128:
			notifyRefresh(context);
			// Code 4128 only needs the shared fields, so it parses as the base Result.
			oop = JSON.parseObject(responseText, Result.class);
			break;

		case 4130:// 社团创建动态
			notifyRefresh(context);
			oop = JSON.parseObject(responseText,
					ResultAtlasUserCreateAtlas.class);
			break;

		case 4120:// 获取社团圈
			oop = JSON.parseObject(responseText, ResultClubGetAltasClub.class);
			break;
		case 28680:// 获取阿里云签名
			// The same class OssSignatureProvider parses from sendSync's text; this case serves
			// callers that go through the async path.
			oop = JSON.parseObject(responseText,
					ResultPubGetOSSAuthToken.class);
			break;
		case 28676:// 运动水平详情
			oop = JSON.parseObject(responseText,
					ResultPersonUserGetUserTechnologyScore.class);
			break;
		// 个人中心页面
		case 16384:
			oop = JSON.parseObject(responseText, PersonCenterResult.class);

			break;
		case 32769: // 动态点赞
			oop = JSON.parseObject(responseText, AddPraiseResponse.class);
			break;
		case 32771:
			oop = JSON.parseObject(responseText,
					GetDynamicBaesUserInfoResponse.class);
			break;
		case 32786:
			oop = JSON.parseObject(responseText, GetUserPariseInfoList.class);
			break;
		case 32770:
			oop = JSON.parseObject(responseText,
					EventMemberListResult.class);
			break;
		case 32772:
			oop = JSON.parseObject(responseText,
					DelDyInfoResponse.class);
			break;
		case 32788:
			oop = JSON.parseObject(responseText,
					GetMyDynamicListResponse.class);
			break;
		case 32789:
			oop = JSON.parseObject(responseText,
					CommentList.class);
			break;
		//活动的动态
		case 524307:
			oop = JSON.parseObject(responseText,
					DynamicEventList.class);
			break;
		// 下单
		case 20485:
			oop = JSON
					.parseObject(responseText, ResultOrderAddOrder.class);
			break;
		case 16659:
			oop = JSON.parseObject(responseText, ResultAddCommentInfo.class);
			break;
		case 20481:
			oop = JSON.parseObject(responseText,
					ResultUserGetProfessionInfo.class);
			break;
		case 28677:
			oop = JSON.parseObject(responseText,
					ResultMobileGetMobileUserInfo.class);
			break;
		case 28679:
			oop = JSON.parseObject(responseText,
					ResultMobileInvitationUserInfo.class);
			break;
		default:// 不知道如何选择解析类型 就全部进行解析
			// Unlisted codes still get a parsed base Result, so onSuccess runs even for codes this
			// switch does not know.
			oop = JSON.parseObject(responseText, Result.class);
			break;
		}
		// Single exit for every case; a parse exception skips this call and propagates to the
		// caller of handleResponse.
		onSuccess(oop);
	}

	/**
	 * Broadcasts through the given context, only while notifyRefresh is set.
	 */
	private void notifyRefresh(Context context) {
		if (notifyRefresh) {
			Intent refreshIntent = new Intent();
			refreshIntent.setAction(REFRESH_CLUB_ACTION);
			context.sendBroadcast(refreshIntent);
		}
	}

	/**
	 * 数据解析成功，返回解析后的结果
	 * 
	 * @param result
	 */
	public abstract void onSuccess(Object result);

	/**
	 * 数据错误，处理错误信息
	 * 
	 * @param errorType
	 */
	public void onFailureCode(int errorType) {

	}

	/**
	 * 请求取消时调用
	 */
	public void onFinish() {

	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public boolean isShowError() {
		return showError;
	}

	public void setShowError(boolean showError) {
		this.showError = showError;
	}

	public Send getRequest() {
		return request;
	}

	public void setRequest(Send request) {
		this.request = request;
	}

	public boolean isNotifyRefresh() {
		return notifyRefresh;
	}

	public void setNotifyRefresh(boolean notifyRefresh) {
		this.notifyRefresh = notifyRefresh;
	}

}
