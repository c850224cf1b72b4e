/*
 * Builds request and image URLs. getUrlByAction maps an ActionMark code to an endpoint written
 * with a fixed host prefix, then swaps that prefix for ROOT_URL, so every endpoint follows
 * whichever root ApiUrls.onServer yields. The picture helpers join IMAGE_ROOT_URL with a picture
 * name, and two of them add a fixed suffix.
 */
package cn.selraria.pd.remote;

import android.util.Log;

import app.api.ApiUrls;

/**
 * 全局网络接口地址 URL=Root+ServerMark
 */
public class URLRecord {
	/**
	 * Picked once, at class load, by ApiUrls.onServer from two alternatives. getUrlByAction uses
	 * it to replace the literal prefix.
	 */
	public static final String ROOT_URL = ApiUrls.onServer("http://rest.app.example", "");

	/**
	 * Both alternatives end with a slash, so the picture helpers append a bare name without adding
	 * a separator.
	 */
	public static final String IMAGE_ROOT_URL = ApiUrls.onServer("http://img.app.example/", "/img/");
	/**
	 * Both alternatives end with a question mark, so a query string can follow directly.
	 */
	public static final String EVALUATION_URL = ApiUrls.onServer("http://fe.app.example/quizzes?", "/fe/quizzes?");

	public static final String POST = "post";
	public static final String GET = "get";

	/**
	 * Each case stores a full address with the same literal host, and only the replacement at the
	 * end makes it follow ROOT_URL. A code with no case yields null.
	 */
	public static String getUrlByAction(int action) {
		String url = null;
		switch (action) {
		case ActionMark.LOGIN_AUTHCODE:
			url = "http://rest.app.example/login/authcode";
			break;
		case ActionMark.LOGIN_BACK_START:
			url = "http://rest.app.example/back/start";
			break;
		case ActionMark.LOGIN_MOBILE_LOGIN:
			url = "http://rest.app.example/login/mobileLogin";
			break;
		case ActionMark.AUTO_LOGIN:
			url = "http://rest.app.example/login/autoLogin";
			break;

		case ActionMark.USER_EDIT_USERINFO:
			url = "http://rest.app.example/user/editUserInfo";
			break;
		case ActionMark.PUB_UPLOAD_FILE:
			url = "http://rest.app.example/pub/uploadFile";
			break;
		case ActionMark.USER_EDIT_EDITUSER_SPORTTYPE:
			url = "http://rest.app.example/user/editUserSportType";
			break;
		case ActionMark.CLUB_RANK:
			url = "http://rest.app.example/club/clubRank";
			break;
		case ActionMark.CLUB_SHOW_MY_CLUBINFO:
			url = "http://rest.app.example/club/showMyClubInfo";
			break;
		case ActionMark.BACK_LOCATION:
			url = "http://rest.app.example/back/location";
			break;
		case ActionMark.LOGIN_LOGOUT:
			url = "http://rest.app.example/login/logOut";
			break;

		case ActionMark.INDEX_DYNAMIC_List:
			url = "http://rest.app.example/index/getDynamicList";
			break;
		case ActionMark.INDEX_GROUND_DETAIL:
			url = "http://rest.app.example/venue/getVenueInfoDetails";
			break;
		case ActionMark.INDEX_GROUND_SCOREINFO:
			url = "http://rest.app.example/venue/getVenueScoreInfo";
			break;
		case ActionMark.INDEX_GROUND_LIST:
			url = "http://rest.app.example/venue/getVenueInfoList";
			break;
		// Resolves to the same path as VENUE_SERCHE_NENUE_LIST.
		case ActionMark.INDEX_GROUND_SEARCH:
			url = "http://rest.app.example/venue/searchVenueInfoList";
			break;

		case ActionMark.CLUB_ACTIVITY_GET_LIST:
			url = "http://rest.app.example/activity/getClubActivityList";
			break;
		case ActionMark.ACTIVITY_GET_ACTIVITY_USER:
			url = "http://rest.app.example/activity/getActivityUser";
			break;
		case ActionMark.CLUB_GET_CLUB_MEMBER:
			url = "http://rest.app.example/club/getClubMember";
			break;
		case ActionMark.CLUB_CREATE_CLUBINFO:
			url = "http://rest.app.example/club/createClubInfo";
			break;
		case ActionMark.THIRD_LOGIN:
			url = "http://rest.app.example/login/thirdLogin";
			break;
		case ActionMark.CREATE_CLUB_ACTIVITY:
			url = "http://rest.app.example/activity/createClubActivityInfo";
			break;
		case ActionMark.CLUB_USER_APPLAY_CLUB:
			url = "http://rest.app.example/club/userApplyClub";
			break;
		case ActionMark.ACTIVITY_RECOGNITION:
			url = "http://rest.app.example/activity/recognition";
			break;
		case ActionMark.CLUB_REMOVE_CLUB_MEMBER:
			url = "http://rest.app.example/club/removeClubMember";
			break;

		case ActionMark.CLUB_USER_AGREE_CLUB:
			url = "http://rest.app.example/club/userAgreeClub";
			break;
			
			
		case ActionMark.ATLAS_USER_CREATE_ATLAS:
			url = "http://rest.app.example/atlas/userCreateAtlas";
			break;
		case ActionMark.CLUB_GET_ALTAS_LIST:
			url = "http://rest.app.example/atlas/getClubAtlasList";
			break;

		case ActionMark.MESSAGE_ADD_FRIEND:
			url = "http://rest.app.example/message/addFriend";
			break;
		// SEARCH_FRIEND_BYKEY and USER_SEARCH_FRIEND_BY_KEY both resolve to
		// user/searchFriendByKey.
		case ActionMark.SEARCH_FRIEND_BYKEY:
			url = "http://rest.app.example/user/searchFriendByKey";
			break;
		case ActionMark.USER_GET_USER_TECHNOLOGY_SOCRE:
			url = "http://rest.app.example/user/getUserTechnologySocreAndRank";
			break;
		case ActionMark.USER_GET_FRIEND_BY_USER_ID:
			url = "http://rest.app.example/user/getFriendListByUserId";
			break;
		case ActionMark.USER_SEARCH_FRIEND_BY_KEY:
			url = "http://rest.app.example/user/searchFriendByKey";
			break;
		case ActionMark.USER_GET_HOME_PAGE:
			url = "http://rest.app.example/user/getHomePage";
			break;
		// Shares user/getDynamicListByUserId with USER_GET_DYNAIC_BY_USERID.
		case ActionMark.PERSON_CENTER_DYNAMIC:
			url = "http://rest.app.example/user/getDynamicListByUserId";
			break;
		case ActionMark.VENUE_SERCHE_NENUE_LIST:
			url = "http://rest.app.example/venue/searchVenueInfoList";
			break;
		case ActionMark.VENUE_SAVE:
			url = "http://rest.app.example/venue/saveVenueScoreInfo";
			break;
		case ActionMark.ACTIVITY_GET_ACTIVITY_INFO:
			url = "http://rest.app.example/activity/getActivityInfo";
			break;
		case ActionMark.USER_GET_USERINFO_BY_HX_USERNAME:
			url = "http://rest.app.example/user/getUserInfoByHXUserName";
			break;
		case ActionMark.PUB_GET_INFO_LOCATION_LIST:
			url = "http://rest.app.example/pub/getInfoLocationList";
			break;
		case ActionMark.VENUE_UPDATE_VENUE_INFO:
			url = "http://rest.app.example/venue/updateVenueInfo";
			break;
		case ActionMark.MESSAGE_AGREE_FRIEND:
			url = "http://rest.app.example/message/agreeFriend";
			break;
		case ActionMark.USER_BIND_MOBILE_NUMBER:
			url = "http://rest.app.example/user/bindMobileNumber";
			break;
		case ActionMark.USER_GET_PROFESSION_INFO:
			url = "http://rest.app.example/user/getProfessionInfo";
			break;
		case ActionMark.USER_EDIT_USER_PROFESSIONINFO:
			url = "http://rest.app.example/user/editUserProfessionInfo";
			break;
		case ActionMark.USER_EDIT_USER_ALIPAY_INFO:
			url = "http://rest.app.example/user/editUserAlipayInfo";
			break;
		case ActionMark.ORDER_ADD_ORDER_INFO:
			url = "http://rest.app.example/order/addOrderInfo";
			break;
		case ActionMark.USER_GET_DYNAIC_BY_USERID:
			url = "http://rest.app.example/user/getDynamicListByUserId";
			break;
		case ActionMark.CLUB_GET_CLUB_INFO:
			url = "http://rest.app.example/club/getClubInfo";
			break;
		case ActionMark.ACTIVITY_DELETE_ACTIVITY_INFO:
			url = "http://rest.app.example/activity/deleteActivityInfo";
			break;
		// An unknown code falls through here with url still null.
		default:
			break;
		}
		// Example: CLUB_GET_CLUB_INFO gives the literal club/getClubInfo address, and replace
		// turns it into ROOT_URL followed by /club/getClubInfo. The null check keeps an unknown
		// code from throwing here.
		if (url != null) {
			url = url.replace("http://rest.app.example", ROOT_URL);
		}
		// Logs every lookup under the XUtilsHttpUtil tag, and an unknown code logs the text null.
		Log.d("XUtilsHttpUtil", "====> "+url);
		return url;
	}

	/**
	 * 获取完整图片url
	 * 
	 * @param picname
	 * @return
	 */
	public static String getPicUrl(String picname) {
		// String.format writes a null name as the text null instead of throwing.
		return String.format("%s%s", IMAGE_ROOT_URL, picname);
	}

	public static String getHeaderPicUrl(String picname) {
		// Does the same join as getPicUrl, with @!small-head appended after the name.
		return String.format("%s%s@!small-head", IMAGE_ROOT_URL, picname);
	}

	public static String getSmallPicUrl(String picname) {
		// Does the same join as getPicUrl, with @!small-pic appended after the name.
		return String.format("%s%s@!small-pic", IMAGE_ROOT_URL, picname);
	}





}
