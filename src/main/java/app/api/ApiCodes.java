/*
 * Integer request codes, one per server call, which ApiUrls.buildUrl switches on to pick the path
 * of each request. Every constant here has a case in that switch. Java switch labels must be
 * distinct, so a new code whose value equals an existing one stops buildUrl from compiling. Values
 * are grouped by their leading hex digit. Several codes lead to one path, such as the two
 * venue-search codes and the three dynamic-list-by-user codes.
 */
package app.api;

/**
 * Holds only compile-time constants, which are inlined into every switch label that names them.
 */
public class ApiCodes {

	/**
	 * Venue codes share the 0x2000 block with GET_DYNAMIC_LIST and GET_VENUE_INFO_LIST further
	 * down; SEARCH_VENUE_INFO_LIST and SEARCH_VENUE_INFO_LIST_2 resolve to the same search path.
	 */
	public static final int SEARCH_VENUE_INFO_LIST=0x2003;
	public static final int GET_VENUE_INFO_DETAILS=0x2004;
	public static final int GET_VENUE_SCORE_INFO=0x2005;

	/** 主页动态列表 */
	public static final int GET_HOME_PAGE = 0x4000;
	/** 主页动态列表 */
	public static final int GET_DYNAMIC_LIST_BY_USER_ID = 0x4001;
	/** 搜索用户 */
	public static final int SEARCH_FRIEND_BY_KEY = 0x4102;
	/** 获取个人技术评分和排名 */
	public static final int GET_USER_TECHNOLOGY_SCORE_AND_RANK = 0x4103;
	/** 获取好友列表信息 */
	public static final int GET_FRIEND_LIST_BY_USER_ID = 0x4104;
	/** 搜索用户信息 */
	public static final int SEARCH_FRIEND_BY_KEY_2 = 0x4105;
	/** 搜索场馆列表 */
	public static final int SEARCH_VENUE_INFO_LIST_2 = 0x4106;
	/** 保存场馆评分信息 */
	public static final int SAVE_VENUE_SCORE_INFO = 0x4107;
	/** 修改场馆信息 */
	public static final int UPDATE_VENUE_INFO = 0x4108;
	/** 同意好友申请 */
	public static final int AGREE_FRIEND = 0x4109;
	/** 通过聊天用户名搜索用户信息 */
	public static final int GET_USER_INFO_BY_HX_USER_NAME = 0x4110;
	/** 获取信息定位列表信息 */
	public static final int GET_INFO_LOCATION_LIST = 0x4111;
	/** 获取动态列表信息 */
	public static final int GET_DYNAMIC_LIST_BY_USER_ID_2 = 0x4112;
	/** 添加评论信息 */
	public static final int ADD_COMMENT_INFO = 0x4113;
	/** 获取用户职业信息 */
	public static final int GET_PROFESSION_INFO = 0x5001;
	/** 绑定手机号 */
	public static final int BIND_MOBILE = 0x5002;
	/** 编辑用户职业信息 */
	public static final int EDIT_USER_PROFESSION_INFO = 0x5003;
	/** 修改用户支付宝信息 */
	public static final int EDIT_USER_ALIPAY_INFO = 0x5004;
	/** 添加订单信息 */
	public static final int ADD_ORDER_INFO = 0x5005;
	/** 同意加入俱乐部信息 */
	public static final int USER_AGREE_CLUB = 0x5006;
	/** 删除活动信息 */
	public static final int DELETE_ACTIVITY_INFO = 0x5007;
	/** 获取活动详细信息 */
	public static final int GET_ACTIVITY_INFO = 0x5008;
	/** 首页推荐信息 */
	public static final int GET_INDEX_RECOMMEND_INFO = 0x7001;
	/** 搜索俱乐部信息 */
	public static final int SEARCH_CLUB = 0x7002;
	/** 搜索活动信息 */
	public static final int SEARCH_ACTIVITY_LIST = 0x7003;
	/** 获取用户技术等级信息 */
	public static final int GET_USER_TECHNOLOGY_SCORE = 0x7004;
	/** 获取用户手机通讯录信息 */
	public static final int GET_MOBILE_USER_INFO = 0x7005;
	/** 添加手机通讯录相关用户数据 */
	public static final int ADD_MOBILE_USER_INFO = 0x7006;
	/** 邀请用户信息 */
	public static final int INVITE_MOBILE_USER_INFO = 0x7007;
	/** 获取Oss认证信息 */
	public static final int GET_OSS_AUTH_TOKEN = 0x7008;
	/** 获取用户基本信息 */
	public static final int GET_USER_INFO = 0x7009;
	/** 添加赞信息 */
	public static final int ADD_PRAISE_NUM = 0x8001;
	/** 获取活动详细信息活动成员 */
	public static final int GET_ACTIVITY_USER_2 = 0x8002;
	/** 获取动态基本信息 */
	public static final int GET_DYNAMIC_BASE_USER_INFO = 0x8003;
	/** 删除动态信息 */
	public static final int DELETE_DYNAMIC_INFO = 0x8004;
	/** 修改活动信息 */
	public static final int UPDATE_ACTIVITY_INFO = 0x8005;
	/** 获取赞用户集合信息 */
	public static final int GET_PRAISE_USER_LIST = 0x8012;
	/** 活动图集列表信息 */
	public static final int GET_ACTIVITY_ATLAS_LIST =0x80013;
	/** 动态列表信息 */
	public static final int GET_DYNAMIC_LIST_BY_USER_ID_3 = 0x8014;
	/** 获取评论信息列表 */
	public static final int GET_COMMENT_INFO_LIST = 0x8015;

	/**
	 * GET_ACTIVITY_ATLAS_LIST above is 0x80013, and buildUrl matches it by the literal 0x80013
	 * rather than by the constant, so changing one without the other leaves that code without a
	 * path.
	 */
	public static final int AUTH_CODE = 0x1001;
	
	/**
	 * The 0x1000 block runs 0x1001 to 0x1009 and then 0x1010, so values skip 0x100A to 0x100F and
	 * are not consecutive integers, which the switch does not need.
	 */
	public static final int BACK_START = 0x1002;

	public static final int MOBILE_LOGIN = 0x1003;

	public static final int AUTO_LOGIN = 0x1004;
	
	public static final int EDIT_USER_INFO = 0x1005;
	
	public static final int UPLOAD_FILE = 0x1006;
	
	/**
	 * LOG_OUT is alone in the 0x6000 block although it is listed among the 0x1000 codes; its
	 * position in the file does not affect its value.
	 */
	public static final int LOG_OUT = 0x6001;
	/** 修改用户运动类型 */
	public static final int EDIT_USER_SPORT_TYPE = 0x1007;
	/** 获取俱乐部排行榜 */
	public static final int CLUB_RANK = 0x1008;
	/** 获取用户俱乐部信息 */
	public static final int SHOW_MY_CLUB_INFO = 0x1009;
	/** 获取俱乐部活动 */
	public static final int GET_CLUB_ACTIVITY_LIST = 0x1010;
	/** 获取活动会员 */
	public static final int GET_ACTIVITY_USER = 0x1011;
	/** 获取地址相关数据 */
	public static final int BACK_LOCATION = 0x1012;
	/** 获取俱乐部成员 */
	public static final int GET_CLUB_MEMBER = 0x1013;
	/** 创建俱乐部信息 */
	public static final int CREATE_CLUB_INFO = 0x1014;
	/** 第三方登录 */
	public static final int THIRD_LOGIN = 0x1015;
	/** 创建俱乐部活动信息 */
	public static final int CREATE_CLUB_ACTIVITY_INFO = 0x1016;
	/** 申请加入俱乐部 */
	public static final int USER_APPLY_CLUB = 0x1017;
	/** 获取俱乐部图集列表 */
	public static final int GET_CLUB_ATLAS_LIST = 0x1018;
	/** 添加好友信息 */
	public static final int ADD_FRIEND = 0x1019;
	/** 删除俱乐部成员信息 */
	public static final int REMOVE_CLUB_MEMBER = 0x1020;

	public static final int RECOGNITION = 0x1021;
	/** 用户发布活动图集信息 */
	public static final int USER_CREATE_ATLAS = 0x1022;
	/** 获取俱乐部信息 */
	public static final int GET_CLUB_INFO = 0x1023;
	
	/**
	 * These two codes join the three venue codes at the top of the file in the 0x2000 block.
	 */
	public static final int GET_DYNAMIC_LIST = 0x2001;//动态列表
	public static final int GET_VENUE_INFO_LIST = 0x2002;
	
}
