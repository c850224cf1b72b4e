/*
 * Keeps the signed-in user's identity and profile in SharedPreferences and mirrors much of it in a
 * cached LocalUserInfo held by a lazily created singleton. saveLoginResult writes the id, token,
 * login type, phone number and state, then calls saveUserInfo, which writes every profile key and
 * copies the values into the cached object. loadLocalUserInfo rebuilds that object from the file.
 * A separate auto-login file holds only id, token, state and login type, and it survives logout,
 * which clears just the main file and the session flags. Some single-field savers dereference the
 * cached object, so a load or save must run before them.
 */
package cn.selraria.pd.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.LoginMobileLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储用户信息类
 * 
 * 保存用户登录后的userId、token等信息，以及大部分用户信息。
 * 
 * saveUserInfo为保存用户信息.
 * 
 * 可通过loadLocalUserInfo加载本地最后保存的用户信息。
 * 
 * 退出登录会重置用户信息。
 */
public class UserInfoStore {

	/**
	 * Kept apart from USER_INFO_FILE so that logout, which clears only that file, leaves the
	 * auto-login credentials in place.
	 */
	public static final String AUTO_LOGIN_INFO_FILE = "login_user_info_for_auto";
	public static final String USER_INFO_FILE = "login_user_info";
	/**
	 * These key strings are the names already stored in existing preference files, so changing a
	 * value orphans the data saved under the old name.
	 */
	public static final String USER_ID_KEY = "user_id";
	public static final String PT_TOKEN_KEY = "ptToken";
	public static final String LOGIN_TYPE_KEY = "login_type";
	public static final String MOBILE_KEY = "login_mobiel";
	public static final String USER_STATE_KEY = "login_userState";
	public static final String NICKNAME_KEY = "login_nickname";
	public static final String HEAD_URL_KEY = "login_head_url";
	public static final String SEX_KEY = "login_sex";
	public static final String BIRTHDAY_KEY = "login_birthday";
	public static final String AGE_KEY = "login_age";
	public static final String USER_IDENTITY_TYPE_KEY = "login_userIdentityType";
	public static final String WEIGHT_KEY = "login_weight";
	public static final String HEIGHT_KEY = "login_height";
	/**
	 * Holds the sport type ids as one comma-joined string, written by saveSportTypeIds and parsed
	 * by loadSportTypeIds.
	 */
	public static final String SPORT_TYPE_ID_LIST_KEY = "login_sport_TypeId_List";
	public static final String LAST_LOGIN_TIME_KEY = "login_last_LoginTime";
	public static final String ACTIVITY_NUM_KEY = "login_activity_Num";
	public static final String FRIEND_NUM_KEY = "login_friend_Num";
	public static final String CLUB_NUM_KEY = "login_club_Num";
	/**
	 * Stored as a string because saveUserInfo writes a possibly null Double through string
	 * concatenation, which gives "null"; loadLocalUserInfo maps that and "" back to -1.
	 */
	public static final String DISTANCE_DOUBLE_KEY = "login_distanceDouble";
	public static final String DISTANCE_STRING_KEY = "login_distanceString";
	public static final String APPLY_TYPE_KEY = "login_applyType";
	public static final String FIRST_LETTER_KEY = "login_firstLetter";
	public static final String HX_PASSWD_KEY = "login_hxPasswd";
	public static final String HX_NAME_KEY = "login_hxName";
	public static final String DYNAMIC_NUM_KEY = "login_dynamic_num";
	
	public static final String FIRST_PROFESSION_KEY = "login_firstProfession";
	public static final String SECOND_PROFESSION_KEY = "login_secondProfession";
	public static final String COMPANY_NAME_KEY = "login_companyName";
	public static final String PROFESSION_NAME_KEY = "login_professionName";
	public static final String CREATOR_BIND_ALIPAY_KEY = "login_creatorIsBindAliPay";
	
	public static final String FIRST_PROFESSION_NAME_KEY = "login_firstProfessionName";
	public static final String SECOND_PROFESSION_NAME_KEY = "login_secondProfessionName";
	
	public static final String ALIPAY_NAME_KEY = "login_alipay_name";
	public static final String ALIPAY_ACCOUNT_KEY = "login_alipay_account";
	/**
	 * This flag and the overlay flag below live in the user file, so logout's clear resets both to
	 * their read default of true.
	 */
	public static final String FIRST_RUN_KEY = "first_run";
	public static final String IS_SHOW_OVERLAY_KEY = "is_show_overlay";
	
	public static final String FIRST_CODE_VALUE_KEY = "login_firstcodevalue";
	public static final String SECOND_CODE_VALUE_KEY = "login_secondcodevalue";

	/**
	 * Cached copy filled by loadLocalUserInfo, saveUserInfo and saveLoginResult; logout sets it to
	 * null, while saveNickName and saveAlipayAccount assume it is non-null.
	 */
	private LocalUserInfo userInfo;
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static UserInfoStore instance = null;
	/**
	 * In memory only: this flag and sessionActive start false in each process and are reset by
	 * logout.
	 */
	private boolean loggedIn = false;
	private boolean sessionActive = false;
	/**
	 * Reused across loadAutoLoginInfo calls, so each call overwrites the fields of the same object
	 * and returns it.
	 */
	private LoginMobileLogin autoLoginInfo = null;

	public boolean pendingSync = false;
	/**
	 * In-memory counterpart of IS_SHOW_OVERLAY_KEY. The two are independent:
	 * setShowOverlay(boolean) never touches the file, and setShowOverlay(Context, boolean) never
	 * touches this field.
	 */
	private boolean showOverlay = false;

	public static UserInfoStore getInstance() {
		if (instance == null) {
			instance = new UserInfoStore();
		}
		return instance;
	}

	/**
	 * 从本地文件中获取用户信息
	 */
	public UserInfoVo loadUserInfoVo(Context context) {
		// Builds a new UserInfoVo on each call with only head URL, age, sex, nickname and user id;
		// missing keys read as "", -1, or 0 for the id.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		UserInfoVo userInfo = new UserInfoVo();
		userInfo.setHeadUrl(sharedPreferences.getString(HEAD_URL_KEY, ""));
		userInfo.setAge(sharedPreferences.getInt(AGE_KEY, -1));
		userInfo.setSex(sharedPreferences.getInt(SEX_KEY, -1));
		userInfo.setNickName(sharedPreferences.getString(NICKNAME_KEY, ""));
		userInfo.setUserId(sharedPreferences.getLong(USER_ID_KEY, 0));
		return userInfo;
	}

	/**
	 * 将本地存储的所有用户信息取出 如果userInfo为空，新建一个新的
	 */
	public LocalUserInfo loadLocalUserInfo(Context context) {
		// The cached object is refilled in place, so anyone already holding it sees the new
		// values; keys absent from the file come back as -1, "", or 0 for userId.
		if (null == userInfo) {
			userInfo = new LocalUserInfo();
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		userInfo.userId = sharedPreferences.getLong(USER_ID_KEY, 0);
		userInfo.ptToken = sharedPreferences.getString(PT_TOKEN_KEY, "");
		userInfo.age = sharedPreferences.getInt(AGE_KEY, -1);
		userInfo.birthday = sharedPreferences.getString(BIRTHDAY_KEY, "");
		userInfo.headUrl = sharedPreferences.getString(HEAD_URL_KEY, "");
		userInfo.loginType = sharedPreferences.getInt(LOGIN_TYPE_KEY, -1);
		userInfo.mobile = sharedPreferences.getLong(MOBILE_KEY, -1);
		userInfo.nickName = sharedPreferences.getString(NICKNAME_KEY, "");
		userInfo.sex = sharedPreferences.getInt(SEX_KEY, -1);
		userInfo.userIdentityType = sharedPreferences.getInt(
				USER_IDENTITY_TYPE_KEY, -1);
		userInfo.userState = sharedPreferences.getInt(USER_STATE_KEY, -1);
		// User weight
		userInfo.weight = sharedPreferences.getInt(WEIGHT_KEY, -1);
		// User height
		userInfo.height = sharedPreferences.getInt(HEIGHT_KEY, -1);

		// 获取用户最后登陆时间
		userInfo.lastLoginTime = sharedPreferences
				.getLong(LAST_LOGIN_TIME_KEY, -1);
		// 活动数
		userInfo.activityNum = sharedPreferences.getInt(ACTIVITY_NUM_KEY, -1);
		// 好友数
		userInfo.friendNum = sharedPreferences.getInt(FRIEND_NUM_KEY, -1);
		// 俱乐部数量
		userInfo.clubNum = sharedPreferences.getInt(CLUB_NUM_KEY, -1);
		// 动态数
		userInfo.dynamicNum = sharedPreferences.getInt(DYNAMIC_NUM_KEY, -1);
		// 与我的距离
		String distanceDoubleStr = sharedPreferences.getString(
				DISTANCE_DOUBLE_KEY, "");
		// Covers both a missing key and the literal "null" that saveUserInfo writes for a null
		// Double; any other non-numeric text makes parseDouble throw NumberFormatException.
		if (TextUtils.isEmpty(distanceDoubleStr)
				|| distanceDoubleStr.equals("null")) {
			userInfo.distanceDouble = -1;
		} else {
			userInfo.distanceDouble = Double.parseDouble(distanceDoubleStr);
		}
		userInfo.distanceString = sharedPreferences
				.getString(DISTANCE_STRING_KEY, "");

		userInfo.applyType = sharedPreferences.getInt(APPLY_TYPE_KEY, -1);
		// 首字母
		userInfo.firstLetter = sharedPreferences.getString(FIRST_LETTER_KEY, "");

		// 环信密码
		userInfo.hxPasswd = sharedPreferences.getString(HX_PASSWD_KEY, "");
		// 环信用户名
		userInfo.hxUserName = sharedPreferences.getString(HX_NAME_KEY, "");

		// 运动类型id 列表
		ArrayList<Integer> sportTypeIds = loadSportTypeIds(sharedPreferences);
		userInfo.sportTypeIdList = sportTypeIds;
		
		// 发起人对应的信息，单独成一组
		userInfo.firstProfession = sharedPreferences
				.getString(FIRST_PROFESSION_KEY, "");
		userInfo.secondProfession = sharedPreferences
				.getString(SECOND_PROFESSION_KEY, "");
		userInfo.companyName = sharedPreferences.getString(COMPANY_NAME_KEY, "");
		userInfo.professionName = sharedPreferences.getString(PROFESSION_NAME_KEY, "");
		userInfo.creatorIsBindAliPay = sharedPreferences.getString(CREATOR_BIND_ALIPAY_KEY, "");
		userInfo.firstProfessionName = sharedPreferences.getString(FIRST_PROFESSION_NAME_KEY, "");
		userInfo.secondProfessionName = sharedPreferences.getString(SECOND_PROFESSION_NAME_KEY, "");
		userInfo.alipayName = sharedPreferences.getString(ALIPAY_NAME_KEY, "");
		userInfo.alipayAccount = sharedPreferences.getString(ALIPAY_ACCOUNT_KEY, "");
		return userInfo;
	}

	/**
	 * Reads only the auto-login file; missing keys give userId 0, ptToken "" and -1 for state and
	 * login type.
	 */
	public LoginMobileLogin loadAutoLoginInfo(Context context) {
		if (null == autoLoginInfo) {
			autoLoginInfo = new LoginMobileLogin();
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				AUTO_LOGIN_INFO_FILE, 0);
		autoLoginInfo.userId = sharedPreferences.getLong(USER_ID_KEY, 0);
		autoLoginInfo.ptToken = sharedPreferences.getString(PT_TOKEN_KEY, "");
		autoLoginInfo.userState = sharedPreferences.getInt(USER_STATE_KEY, -1);
		autoLoginInfo.loginType = sharedPreferences.getInt(LOGIN_TYPE_KEY, -1);
		return autoLoginInfo;
	}

	/**
	 * Each field is committed by its own edit() call, so the file is written once per key rather
	 * than once in all; the cached userInfo is not touched.
	 */
	public void saveAutoLoginInfo(Context context, long userId,
			String ptToken, int userState, int loginType) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				AUTO_LOGIN_INFO_FILE, 0);
		sharedPreferences.edit().putLong(USER_ID_KEY, userId).commit();
		sharedPreferences.edit().putString(PT_TOKEN_KEY, ptToken).commit();
		sharedPreferences.edit().putInt(USER_STATE_KEY, userState).commit();
		sharedPreferences.edit().putInt(LOGIN_TYPE_KEY, loginType).commit();
	}

	/**
	 * 保存userId和token
	 * 
	 * @param context
	 * @param localUserInfo
	 */
	public void saveUserToken(Context context, LocalUserInfo localUserInfo) {
		// Writes only id and token to the user file and leaves the cached userInfo unchanged.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		sharedPreferences.edit().putLong(USER_ID_KEY, localUserInfo.userId)
				.commit();
		sharedPreferences.edit()
				.putString(PT_TOKEN_KEY, localUserInfo.ptToken).commit();
	}

	/**
	 * 保存用户信息
	 * 
	 * @param context
	 * @param userInfoVo
	 */
	public void saveUserInfo(Context context, UserInfoVo userInfoVo) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		sharedPreferences.edit().putInt(AGE_KEY, userInfoVo.getAge()).commit();
		sharedPreferences.edit()
				.putString(BIRTHDAY_KEY, userInfoVo.getBirthday()).commit();
		sharedPreferences.edit()
				.putString(HEAD_URL_KEY, userInfoVo.getHeadUrl()).commit();
		sharedPreferences.edit()
				.putString(NICKNAME_KEY, userInfoVo.getNickName()).commit();
		sharedPreferences.edit().putInt(SEX_KEY, userInfoVo.getSex()).commit();
		sharedPreferences.edit()
				.putInt(USER_IDENTITY_TYPE_KEY, userInfoVo.getUserIdentityType())
				.commit();
		sharedPreferences.edit().putInt(ACTIVITY_NUM_KEY, userInfoVo.getActivityNum())
				.commit();
		sharedPreferences.edit().putInt(FRIEND_NUM_KEY, userInfoVo.getFriendNum()).commit();
		sharedPreferences.edit().putInt(CLUB_NUM_KEY, userInfoVo.getClubNum()).commit();
		sharedPreferences.edit().putInt(DYNAMIC_NUM_KEY, userInfoVo.getDynamicNum())
				.commit();
		sharedPreferences.edit().putLong(LAST_LOGIN_TIME_KEY, userInfoVo.getLastLoginTime())
				.commit();

		// getDistanceDouble() is turned into text by concatenation, so 2.5 is stored as "2.5" and
		// null as "null".
		sharedPreferences.edit()
				.putString(DISTANCE_DOUBLE_KEY, userInfoVo.getDistanceDouble() + "").commit();
		sharedPreferences.edit()
				.putString(DISTANCE_STRING_KEY, userInfoVo.getDistanceString())
				.commit();
		sharedPreferences.edit()
				.putInt(APPLY_TYPE_KEY, userInfoVo.getApplyType()).commit();
		sharedPreferences.edit()
				.putString(FIRST_LETTER_KEY, userInfoVo.getFirstLetter()).commit();
		// 环信密码
		sharedPreferences
				.edit().putString(HX_PASSWD_KEY, userInfoVo.getHxPasswd()).commit();
		// 环信用户名
		sharedPreferences.edit().putString(HX_NAME_KEY, userInfoVo.getHxUserName())
				.commit();
		// 顺便保存运动列表
		saveSportTypeIds(userInfoVo.getSportTypeIdList(), sharedPreferences);
		
		sharedPreferences.edit().putString(FIRST_PROFESSION_KEY, userInfoVo.getFirstProfession()).commit();
		sharedPreferences.edit().putString(SECOND_PROFESSION_KEY, userInfoVo.getSecondProfession()).commit();
		sharedPreferences.edit().putString(COMPANY_NAME_KEY, userInfoVo.getCompanyName()).commit();
		sharedPreferences.edit().putString(PROFESSION_NAME_KEY, userInfoVo.getProfessionName()).commit();
		sharedPreferences.edit().putString(CREATOR_BIND_ALIPAY_KEY, userInfoVo.getCreatorIsBindAliPay()).commit();
		sharedPreferences.edit().putString(FIRST_PROFESSION_NAME_KEY, userInfoVo.getFirstProfessionName()).commit();
		sharedPreferences.edit().putString(SECOND_PROFESSION_NAME_KEY, userInfoVo.getSecondProfessionName()).commit();
		sharedPreferences.edit().putString(ALIPAY_NAME_KEY, userInfoVo.getAlipayName()).commit();
		sharedPreferences.edit().putString(ALIPAY_ACCOUNT_KEY, userInfoVo.getAlipayAccount()).commit();
		
		sharedPreferences.edit().putLong(MOBILE_KEY, userInfoVo.getMobile()).commit();
		
		// When nothing is cached, id, token, state and login type are read back from the file
		// first, because the vo carries none of them; every other field is then overwritten from
		// the vo.
		if (null == this.userInfo) {
			this.userInfo = new LocalUserInfo();
			// 从本地初始化userId、ptToken、userState和loginType
			this.userInfo.userId = sharedPreferences.getLong(USER_ID_KEY, 0);
			this.userInfo.ptToken = sharedPreferences
					.getString(PT_TOKEN_KEY, "");
			this.userInfo.userState = sharedPreferences.getInt(USER_STATE_KEY,
					-1);
			this.userInfo.loginType = sharedPreferences.getInt(LOGIN_TYPE_KEY, -1);
		}
		this.userInfo.age = userInfoVo.getAge();
		this.userInfo.birthday = userInfoVo.getBirthday();
		this.userInfo.headUrl = userInfoVo.getHeadUrl();
		this.userInfo.nickName = userInfoVo.getNickName();
		this.userInfo.sex = userInfoVo.getSex();
		this.userInfo.userIdentityType = userInfoVo.getUserIdentityType();
		// The cache holds the same list object as the vo, not a copy, so later changes to either
		// list show in both.
		this.userInfo.sportTypeIdList = userInfoVo.getSportTypeIdList();

		this.userInfo.lastLoginTime = userInfoVo.getLastLoginTime();
		this.userInfo.activityNum = userInfoVo.getActivityNum();
		this.userInfo.friendNum = userInfoVo.getFriendNum();
		this.userInfo.clubNum = userInfoVo.getClubNum();
		this.userInfo.dynamicNum = userInfoVo.getDynamicNum();
		// In memory a null distance becomes 0, while the file keeps "null", which
		// loadLocalUserInfo turns into -1, so the two disagree until the next load.
		this.userInfo.distanceDouble = userInfoVo.getDistanceDouble() == null ? 0
				: userInfoVo.getDistanceDouble();
		this.userInfo.distanceString = userInfoVo.getDistanceString();
		this.userInfo.applyType = userInfoVo.getApplyType();
		this.userInfo.firstLetter = userInfoVo.getFirstLetter();
		this.userInfo.hxPasswd = userInfoVo.getHxPasswd();
		this.userInfo.hxUserName = userInfoVo.getHxUserName();
		
		this.userInfo.firstProfession = userInfoVo.getFirstProfession();
		this.userInfo.secondProfession = userInfoVo.getSecondProfession();
		this.userInfo.companyName = userInfoVo.getCompanyName();
		this.userInfo.professionName = userInfoVo.getProfessionName();
		this.userInfo.creatorIsBindAliPay = userInfoVo.getCreatorIsBindAliPay();
		this.userInfo.firstProfessionName = userInfoVo.getFirstProfessionName();
		this.userInfo.secondProfessionName = userInfoVo.getSecondProfessionName();
		this.userInfo.alipayName = userInfoVo.getAlipayName();
		this.userInfo.alipayAccount = userInfoVo.getAlipayAccount();
		
		this.userInfo.mobile = userInfoVo.getMobile();
	}
	
	/**
	 * 保存用户登录信息
	 * 
	 * @param context
	 * @param loginMobileLogin
	 */
	public void saveLoginResult(Context context,
			LoginMobileLogin loginMobileLogin) {
		// Id and token are written only when present (id > 0, token non-empty), so a response
		// without them keeps the stored values; login type, mobile, age and state are written
		// every time. The cache below takes id and token as given, so after such a response the
		// cache and the file differ until the next load.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);

		if (loginMobileLogin.userId > 0) {
			sharedPreferences
					.edit()
					.putLong(USER_ID_KEY, loginMobileLogin.userId)
					.commit();
		}
		if (!TextUtils.isEmpty(loginMobileLogin.ptToken)) {
			sharedPreferences.edit()
					.putString(PT_TOKEN_KEY, loginMobileLogin.ptToken)
					.commit();
		}
		sharedPreferences.edit()
				.putInt(LOGIN_TYPE_KEY, loginMobileLogin.loginType).commit();
		sharedPreferences.edit().putLong(MOBILE_KEY, loginMobileLogin.mobile)
				.commit();
		// loginMobileLogin.userInfo must be non-null, since its age is read here and the whole
		// object is handed to saveUserInfo.
		sharedPreferences
				.edit()
				.putInt(AGE_KEY, loginMobileLogin.userInfo.getAge())
				.commit();
		sharedPreferences.edit()
				.putInt(USER_STATE_KEY, loginMobileLogin.userState).commit();
		
		
		
		// 保存当前信息
		if (null == this.userInfo) {
			this.userInfo = new LocalUserInfo();
		}
		// Filled before saveUserInfo runs, so that it finds a non-null cache and does not read id,
		// token, state and type back from the file.
		this.userInfo.userId = loginMobileLogin.userId;
		this.userInfo.ptToken = loginMobileLogin.ptToken;
		this.userInfo.loginType = loginMobileLogin.loginType;
		this.userInfo.mobile = loginMobileLogin.mobile;
		this.userInfo.userState = loginMobileLogin.userState;
		// 保存完整用户信息
		saveUserInfo(context, loginMobileLogin.userInfo);
	}

	/**
	 * 保存支付宝账户，并将creatorIsBindAliPay设为"1"
	 * 
	 * @param context
	 * @param alipayName
	 * @param alipayAccount
	 */
	public void saveAlipayAccount(Context context, String alipayName, String alipayAccount) {
		// Writes the account to the file and then to the cached userInfo, which must already
		// exist; after logout it stays null until a load or save creates it again.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		sharedPreferences.edit().putString(ALIPAY_NAME_KEY, alipayName).commit();
		sharedPreferences.edit().putString(ALIPAY_ACCOUNT_KEY, alipayAccount).commit();
		// The bind flag is the string "1", matching the String type of creatorIsBindAliPay.
		sharedPreferences.edit().putString(CREATOR_BIND_ALIPAY_KEY, "1").commit();

		// 保存当前信息
		this.userInfo.alipayName = alipayName;
		this.userInfo.alipayAccount = alipayAccount;
		this.userInfo.creatorIsBindAliPay = "1";
	}

	/**
	 * Joins the ids with commas, e.g. [3, 12, 7] is stored as "3,12,7". A null list writes
	 * nothing and leaves the previously stored list in place; an empty list is stored as "".
	 */
	public void saveSportTypeIds(List<Integer> array,
			SharedPreferences sharedPreferences) {
		if (null != array) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < array.size(); i++) {
				// A null element is appended as "null", which loadSportTypeIds cannot parse back.
				sb.append(array.get(i)).append(",");
			}
			if (!TextUtils.isEmpty(sb)) {
				// 去最后","
				sharedPreferences
						.edit()
						.putString(SPORT_TYPE_ID_LIST_KEY,
								sb.substring(0, sb.length() - 1)).commit();
			} else {
				sharedPreferences.edit()
						.putString(SPORT_TYPE_ID_LIST_KEY, "").commit();
			}
		}

	}

	/**
	 * Reverses saveSportTypeIds: "3,12,7" gives [3, 12, 7], and a missing or empty value gives an
	 * empty list, never null. An empty or non-numeric piece, as in "3,,7", makes parseInt throw
	 * NumberFormatException.
	 */
	public ArrayList<Integer> loadSportTypeIds(
			SharedPreferences sharedPreferences) {
		ArrayList<Integer> sportTypeIds = new ArrayList<Integer>();
		String string = sharedPreferences.getString(SPORT_TYPE_ID_LIST_KEY, "");
		if (!TextUtils.isEmpty(string)) {
			String[] splitSportId = string.split(",");
			for (int i = 0; i < splitSportId.length; i++) {
				sportTypeIds.add(Integer.parseInt(splitSportId[i]));
			}
			return sportTypeIds;
		}

		return sportTypeIds;
	}

	/**
	 * Clears every key in the user file, including the first-run and overlay flags, but not the
	 * auto-login file. loggedIn, sessionActive and the cached userInfo are reset, while
	 * showOverlay and autoLoginInfo keep their values.
	 */
	public void logout(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		sharedPreferences.edit().clear().commit();
		setLoggedIn(false);
		sessionActive = false;
		userInfo = null;
	}

	public boolean getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * 保存头像url到本地文件
	 */
	public void saveHeadUrl(Context context, String headUrl) {
		// Updates only the file; the cached userInfo.headUrl keeps its old value until the next
		// loadLocalUserInfo.
		context.getSharedPreferences(USER_INFO_FILE, 0).edit()
				.putString(HEAD_URL_KEY, headUrl).commit();
	}

	public String getHeadUrl(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		return sharedPreferences.getString(HEAD_URL_KEY, "");
	}

	public boolean getShowOverlay() {
		return showOverlay;
	}

	public void setShowOverlay(boolean showOverlay) {
		this.showOverlay = showOverlay;
	}

	public boolean getSessionActive() {
		return sessionActive;
	}

	public void setSessionActive(boolean sessionActive) {
		this.sessionActive = sessionActive;
	}

	/**
	 * Defaults to true when the key is absent, which is also the case right after logout clears
	 * the file.
	 */
	public boolean isFirstRun(Context context){
		return context.getSharedPreferences(USER_INFO_FILE, 0).getBoolean(FIRST_RUN_KEY, true);
	}

	public void setFirstRun(Context context, boolean firstRun){
		context.getSharedPreferences(USER_INFO_FILE, 0).edit().putBoolean(FIRST_RUN_KEY, firstRun).commit();
	}

	/**
	 * Reads the persisted flag, which is separate from getShowOverlay(); it defaults to true when
	 * absent.
	 */
	public boolean isShowOverlay(Context context){
		return context.getSharedPreferences(USER_INFO_FILE, 0).getBoolean(IS_SHOW_OVERLAY_KEY, true);
	}
	public void setShowOverlay(Context context, boolean showOverlay){
		context.getSharedPreferences(USER_INFO_FILE, 0).edit().putBoolean(IS_SHOW_OVERLAY_KEY, showOverlay).commit();
	}

	public void saveNickName(Context context, String name) {
		// Also updates the cached userInfo, which must be non-null at this point.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		sharedPreferences.edit().putString(NICKNAME_KEY, name).commit();
		
		// 保存当前信息
		this.userInfo.nickName = name;
	}
	
	public String getNickName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		return sharedPreferences.getString(NICKNAME_KEY, "");
	}
	
	/**
	 * Writes the four profession fields to the file only; the cached userInfo keeps its old values
	 * until loadLocalUserInfo runs again.
	 */
	public void saveProfession(Context context, String companyName,
			String professionName, String firstProfessionName,
			String secondProfessionName) {
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				USER_INFO_FILE, 0);
		// 单位名称
		sharedPreferences.edit().putString(COMPANY_NAME_KEY, companyName).commit();
		// 职业名称
		sharedPreferences.edit().putString(PROFESSION_NAME_KEY, professionName).commit();
		// 一级分类名称
		sharedPreferences.edit().putString(FIRST_PROFESSION_NAME_KEY, firstProfessionName).commit();
		// 二级分类名称
		sharedPreferences.edit().putString(SECOND_PROFESSION_NAME_KEY, secondProfessionName).commit();

	}
}
