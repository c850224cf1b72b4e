/*
 * Holds the int codes for server actions. URLRecord.getUrlByAction switches on them to pick an
 * endpoint, and each constant here has a case there. Because the codes are switch labels, every
 * value must stay unique or that switch will not compile.
 */
package cn.selraria.pd.remote;

public class ActionMark {

	// ====================LOGIN 登录操作==============
	public final static int LOGIN_AUTHCODE = 0x1001;// 发送验证码
	public final static int LOGIN_BACK_START = 0x1002;// 获取后台启动参数
	public final static int LOGIN_MOBILE_LOGIN = 0x1003;// 用户登录/注册
	public final static int AUTO_LOGIN = 0x1004;// 自动登录
	public final static int PUB_UPLOAD_FILE = 0x1006;// 上传图片
	public final static int USER_EDIT_EDITUSER_SPORTTYPE = 0x1007;// 编辑个人信息
																	// 体育类型
	public final static int CLUB_RANK = 0x1008;// 俱乐部排名
	public final static int CLUB_SHOW_MY_CLUBINFO = 0x1009;// 显示我的俱乐部
	/**
	 * Values only loosely follow the section headings: 0x1005 sits below 0x1009, and 0x1010 to
	 * 0x1013 are spread over later sections. Check the whole class before choosing a new code.
	 */
	public final static int USER_EDIT_USERINFO = 0x1005;// 编辑个人信息
	public final static int BACK_LOCATION = 0x1012;// 上传经纬度
	
	

	// ====================球馆查询============

	public final static int INDEX_DYNAMIC_List = 0x2001;// 获取首页推荐列表
	public final static int INDEX_GROUND_DETAIL = 0x2004;// 球场信息详情
	public final static int INDEX_GROUND_SCOREINFO = 0x2005;// 球场评分
	public final static int INDEX_GROUND_LIST = 0x2002;// 获取球场列表
	public final static int INDEX_GROUND_SEARCH = 0x2003;// 查询球场列表
	
	

	// ====================俱乐部============

	public static final int CLUB_CREATE_CLUBINFO = 0x1014;// 创建俱乐部
	/**
	 * This code stays in the 0x1xxx range even though it sits under the club heading.
	 */
	public final static int THIRD_LOGIN = 0x1015;// 第三方登录
	public final static int CREATE_CLUB_ACTIVITY = 0x1016;// 创建活动
	public final static int CLUB_USER_APPLAY_CLUB = 0x1017;// 发送申请加入
	public final static int CLUB_GET_ALTAS_LIST = 0x1018;// 获取相册分组列表
	public final static int MESSAGE_ADD_FRIEND = 0x1019;// 添加好友

	/**
	 * 移除俱乐部成员
	 */
	public final static int CLUB_REMOVE_CLUB_MEMBER = 0x1020;
	public final static int ACTIVITY_RECOGNITION = 0x1021;// 确认参与活动
	public final static int ATLAS_USER_CREATE_ATLAS = 0x1022;// 上传相片

	// ====================获取人列表信息============

	public final static int CLUB_GET_CLUB_INFO = 0x1023;// 获取俱乐部信息
	public final static int ACTIVITY_GET_ACTIVITY_USER = 0x1011;// 查询活动参与人数
	public final static int CLUB_GET_CLUB_MEMBER = 0x1013;// 查询俱乐部成员
	public final static int CLUB_ACTIVITY_GET_LIST = 0x1010;// 查询俱乐部活动列表
	
	

	// ====================登出============

	public final static int LOGIN_LOGOUT = 0x6001;// 登出

	// ====================查询用户好友============

	public final static int SEARCH_FRIEND_BYKEY = 0x4102;// 搜索条件查询
	public final static int USER_GET_USER_TECHNOLOGY_SOCRE = 0x4103;// 获取用户技术信息
	public final static int USER_GET_FRIEND_BY_USER_ID = 0x4104;// 查询用户好友列表
	/**
	 * Resolves to the same endpoint as SEARCH_FRIEND_BYKEY in URLRecord, even though the codes
	 * differ.
	 */
	public final static int USER_SEARCH_FRIEND_BY_KEY = 0x4105;// 模糊查询

	// ====================查询用户============

	public final static int USER_GET_HOME_PAGE = 0x4000;// 获取当前登陆用户主页
	/**
	 * Shares its endpoint with USER_GET_DYNAIC_BY_USERID.
	 */
	public final static int PERSON_CENTER_DYNAMIC = 0x4001;// 获取个人中心动态列表




	// ====================球馆搜索查询============

	public final static int VENUE_SAVE = 0x4107;// 保存评分
	/**
	 * Shares its endpoint with INDEX_GROUND_SEARCH.
	 */
	public final static int VENUE_SERCHE_NENUE_LIST = 0x4106;// 智能匹配
	public final static int VENUE_UPDATE_VENUE_INFO = 0x4108;// 修改场馆信息



	// ====================消息============

	public final static int MESSAGE_AGREE_FRIEND = 0x4109;// 同意添加好友

	public final static int PUB_GET_INFO_LOCATION_LIST = 0x4111;// 获取公用信息列表
	
	public final static int USER_GET_DYNAIC_BY_USERID=0x4112;//获取用户动态列表


	public final static int USER_GET_USERINFO_BY_HX_USERNAME = 0x4110;// 根据环信用户名查询用户详细信息

	
	
	/**
	 * 0x5005 sits under the message heading, while 0x5001 to 0x5004 follow under the binding
	 * heading.
	 */
	public final static int ORDER_ADD_ORDER_INFO= 0x5005;// 创建订单
	
	

	// ====================用户绑定操作============
	public final static int USER_GET_PROFESSION_INFO = 0x5001;// 获取用户职业信息
	public final static int USER_BIND_MOBILE_NUMBER = 0x5002;// 绑定手机号
	public final static int USER_EDIT_USER_PROFESSIONINFO = 0x5003;// 编译职业信息
	public final static int USER_EDIT_USER_ALIPAY_INFO = 0x5004;// 编辑支付宝信息
	/**
	 * getUrlByAction maps this code to club/userAgreeClub.
	 */
	public final static int CLUB_USER_AGREE_CLUB = 0x5006;
	/**
	 * getUrlByAction maps this code to activity/deleteActivityInfo.
	 */
	public final static int ACTIVITY_DELETE_ACTIVITY_INFO = 0x5007;

	public final static int ACTIVITY_GET_ACTIVITY_INFO = 0x5008;// 获取活动详情
}
