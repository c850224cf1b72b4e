/*
 * Turns the request codes of ApiCodes into full URLs and builds image URLs from stored names. Four
 * static base fields hold the REST, image, quiz and web hosts. Each one comes from onServer, which
 * replaces the fixed host with the value of a JVM system property plus a path when that property
 * is set. buildUrl recomputes all four fields on every call, so a property set after the class
 * loads takes effect from the next call, and the image getters then read whichever imageUrl was
 * last stored.
 */
package app.api;

import android.util.Log;

import cn.selraria.pd.util.ToastUtil;

public class ApiUrls extends ToastUtil {

    public static final String POST = "post";

    public static final String GET = "get";

    /** The server setting: a base such as http://127.0.0.1:8080 that stands for every given host. */
    public static final String SERVER_SETTING = "clubapp.server";

    public static String baseUrl = onServer("http://rest.clubapp.example", "");

    /**
     * Ends with a slash in both forms, so an image name that starts with a slash produces a double
     * slash in the built URL.
     */
    public static String imageUrl = onServer("http://img.clubapp.example/", "/img/");

    /**
     * Ends in ? in both forms, so callers can append a query string directly; webUrl below is
     * built the same way but without the ?.
     */
    public static String quizUrl = onServer("http://fe.clubapp.example/quizzes?", "/fe/quizzes?");
    public static String webUrl = onServer("http://fe.clubapp.example/", "/fe/");

    /** The given host, or the server setting followed by path when the setting is on. */
    public static String onServer(String given, String path) {
        // System.getProperty returns null when the property was never set.
        String server = System.getProperty(SERVER_SETTING);
        return server == null || server.length() == 0 ? given : server + path;
    }

    /**
     * Returns the full URL for a request code, or null when no case below matches; Code is matched
     * by value, so any int equal to a listed constant selects that path.
     */
    public static String buildUrl(int Code) {
        // Re-reading the setting before the switch lets a change to the system property reach
        // every URL built from now on; it also overwrites the shared fields that the image getters
        // read.
        baseUrl = onServer("http://rest.clubapp.example", "");
        imageUrl = onServer("http://img.clubapp.example/", "/img/");
        quizUrl = onServer("http://fe.clubapp.example/quizzes?", "/fe/quizzes?");
        webUrl = onServer("http://fe.clubapp.example/", "/fe/");
        // Stays null for an unknown code; that null is logged and returned, so callers have to
        // check it before use.
        String url = null;

        switch (Code) {
            case ApiCodes.LOG_OUT:
                url = baseUrl + "/login/logOut";
                break;
            case ApiCodes.EDIT_USER_INFO:
                url = baseUrl + "/user/editUserInfo";
                break;
            case ApiCodes.AUTH_CODE:
                url = baseUrl + "/login/authcode";
                break;
            case ApiCodes.MOBILE_LOGIN:
                url = baseUrl + "/login/mobileLogin";
                break;
            case ApiCodes.BACK_START:
                url = baseUrl + "/back/start";
                break;
            case ApiCodes.AUTO_LOGIN:
                url = baseUrl + "/login/autoLogin";
                break;
            case ApiCodes.UPLOAD_FILE:
                url = baseUrl + "/pub/uploadFile";
                break;
            case ApiCodes.EDIT_USER_SPORT_TYPE:
                url = baseUrl + "/user/editUserSportType";
                break;
            case ApiCodes.CLUB_RANK:
                url = baseUrl + "/club/clubRank";
                break;
            case ApiCodes.SHOW_MY_CLUB_INFO:
                url = baseUrl + "/club/showMyClubInfo";
                break;
            case ApiCodes.GET_CLUB_ACTIVITY_LIST:
                url = baseUrl + "/activity/getClubActivityList";
                break;
            case ApiCodes.GET_ACTIVITY_USER:
                url = baseUrl + "/activity/getActivityUser";
                break;
            case ApiCodes.BACK_LOCATION:
                url = baseUrl + "/back/location";
                break;
            case ApiCodes.GET_CLUB_MEMBER:
                url = baseUrl + "/club/getClubMember";
                break;
            case ApiCodes.CREATE_CLUB_INFO:
                url = baseUrl + "/club/createClubInfo";
                break;
            case ApiCodes.THIRD_LOGIN:
                url = baseUrl + "/login/thirdLogin";
                break;
            case ApiCodes.CREATE_CLUB_ACTIVITY_INFO:
                url = baseUrl + "/activity/createClubActivityInfo";
                break;
            case ApiCodes.USER_APPLY_CLUB:
                url = baseUrl + "/club/userApplyClub";
                break;
            case ApiCodes.GET_CLUB_ATLAS_LIST:
                url = baseUrl + "/atlas/getClubAtlasList";
                break;
            case ApiCodes.ADD_FRIEND:
                url = baseUrl + "/message/addFriend";
                break;
            case ApiCodes.REMOVE_CLUB_MEMBER:
                url = baseUrl + "/club/removeClubMember";
                break;
            case ApiCodes.RECOGNITION:
                url = baseUrl + "/activity/recognition";
                break;
            case ApiCodes.USER_CREATE_ATLAS:
                url = baseUrl + "/atlas/userCreateAtlas";
                break;
            case ApiCodes.GET_CLUB_INFO:
                url = baseUrl + "/club/getClubInfo";
                break;
            case ApiCodes.GET_DYNAMIC_LIST://首页 个人动态列表
                url = baseUrl + "/index/getDynamicList";
                break;
            case ApiCodes.GET_VENUE_INFO_LIST:
                url = baseUrl + "/venue/getVenueInfoList";
                break;
            // Fall-through: both venue-search codes send the request to the same path.
            case ApiCodes.SEARCH_VENUE_INFO_LIST://搜索场馆信息
            case ApiCodes.SEARCH_VENUE_INFO_LIST_2://搜索场馆列表
                url = baseUrl + "/venue/searchVenueInfoList";
                break;
            case ApiCodes.GET_VENUE_INFO_DETAILS:
                url = baseUrl + "/venue/getVenueInfoDetails";
                break;
            case ApiCodes.GET_VENUE_SCORE_INFO:
                url = baseUrl + "/venue/getVenueScoreInfo";
                break;

            case ApiCodes.GET_HOME_PAGE://首页动态列表
                url = baseUrl + "/user/getHomePage";
                break;
            // Three codes fall through to this case, so all of them reach the same endpoint.
            case ApiCodes.GET_DYNAMIC_LIST_BY_USER_ID://获取主页列表
            case ApiCodes.GET_DYNAMIC_LIST_BY_USER_ID_2:
            case ApiCodes.GET_DYNAMIC_LIST_BY_USER_ID_3:
                url = baseUrl + "/user/getDynamicListByUserId";
                break;
            case ApiCodes.SEARCH_FRIEND_BY_KEY: //搜索好友
            case ApiCodes.SEARCH_FRIEND_BY_KEY_2://搜索用户信息
                url = baseUrl + "/user/searchFriendByKey";
                break;
            case ApiCodes.GET_USER_TECHNOLOGY_SCORE_AND_RANK:// 获取个人技术评分和排名
                // Each path string is appended exactly as written, so it has to match the server
                // route letter for letter.
                url = baseUrl + "/user/getUserTechnologySocreAndRank";
                break;
            case ApiCodes.GET_FRIEND_LIST_BY_USER_ID:
                url = baseUrl + "/user/getFriendListByUserId"; //获取个人好友列表信息
                break;
            case ApiCodes.SAVE_VENUE_SCORE_INFO:
                url = baseUrl + "/venue/saveVenueScoreInfo"; //保存场馆评分信息
                break;
            case ApiCodes.UPDATE_VENUE_INFO:
                url = baseUrl + "/venue/updateVenueInfo"; // 更新场馆信息
                break;
            case ApiCodes.AGREE_FRIEND:
                url = baseUrl + "/message/agreeFriend"; //同意用户申请信息
                break;
            case ApiCodes.GET_USER_INFO_BY_HX_USER_NAME:
                url = baseUrl + "/user/getUserInfoByHXUserName"; //通过环信用户名获取用户信息
                break;
            case ApiCodes.GET_INFO_LOCATION_LIST:
                url = baseUrl + "/pub/getInfoLocationList"; //获取信息列表数据
                break;
            case ApiCodes.ADD_COMMENT_INFO://添加评论
                url = baseUrl + "/comment/addCommentInfo";
                break;
            case ApiCodes.GET_PRAISE_USER_LIST: //获取赞用户列表信息
                url = baseUrl + "/praise/getPraiseUserList";
                break;
            case ApiCodes.GET_COMMENT_INFO_LIST://评论列表信息
                url = baseUrl + "/comment/getCommentInfoList";
                break;
            // Like DELETE_DYNAMIC_INFO below, this dynamic-related code is served under the
            // /praise prefix rather than /user or /index.
            case ApiCodes.GET_DYNAMIC_BASE_USER_INFO://获取动态基本信息
                url = baseUrl + "/praise/getDynamicBaesUserInfo";
                break;
            case ApiCodes.DELETE_DYNAMIC_INFO://删除动态
                url = baseUrl + "/praise/deleteDynamicInfo";
                break;
            case ApiCodes.GET_PROFESSION_INFO://获取用户职业信息
                url = baseUrl + "/user/getProfessionInfo";
                break;
            case ApiCodes.BIND_MOBILE:
                url = baseUrl + "/user/bindMobile"; //绑定手机号码接口
                break;
            case ApiCodes.EDIT_USER_PROFESSION_INFO:
                url = baseUrl + "/user/editUserProfessionInfo"; //修改用户职位相关信息
                break;
            case ApiCodes.EDIT_USER_ALIPAY_INFO:
                url = baseUrl + "/user/editUserAlipayInfo"; //添加编辑支付宝信息
                break;
            case ApiCodes.ADD_ORDER_INFO:
                url = baseUrl + "/order/addOrderInfo"; //添加订单信息
                break;
            case ApiCodes.USER_AGREE_CLUB://用户同意加入俱乐部信息
                url = baseUrl + "/club/userAgreeClub";
                break;
            case ApiCodes.DELETE_ACTIVITY_INFO:
                url = baseUrl + "/activity/deleteActivityInfo"; //删除活动信息
                break;
            case ApiCodes.GET_ACTIVITY_INFO:
                url = baseUrl + "/activity/getActivityInfo"; //获取活动信息
                break;
            case ApiCodes.GET_INDEX_RECOMMEND_INFO: //首页推荐信息
                url = baseUrl + "/index/getIndexRecommendInfo";
                break;
            case ApiCodes.SEARCH_CLUB://搜索俱乐部信息
                url = baseUrl + "/club/searchClub";
                break;
            case ApiCodes.GET_USER_TECHNOLOGY_SCORE:
                url = baseUrl + "/user/getUserTechnologyScore"; //获取用户技术评分信息
                break;
            case ApiCodes.GET_MOBILE_USER_INFO: //获取手机通讯录相关用户信息
                url = baseUrl + "/mobile/getMobileUserInfo";
                break;
            case ApiCodes.ADD_MOBILE_USER_INFO:
                url = baseUrl + "/mobile/addMobileUserInfo"; //添加手机号码相关用户
                break;
            case ApiCodes.INVITE_MOBILE_USER_INFO:
                url = baseUrl + "/mobile/inviteMobileUserInfo"; //邀请用户
                break;
            case ApiCodes.GET_OSS_AUTH_TOKEN: //oss用户认证
                url = baseUrl + "/pub/getOSSAuthToken";
                break;
            case ApiCodes.GET_USER_INFO://获取用户基本信息
                url = baseUrl + "/user/getUserInfo";
                break;
            case ApiCodes.SEARCH_ACTIVITY_LIST://搜索活动信息列表
                url = baseUrl + "/activity/SearchActivityList";
                break;
            case ApiCodes.ADD_PRAISE_NUM: //添加赞信息
                url = baseUrl + "/praise/addPraiseNum";
                break;
            // Resolves to the same path as GET_ACTIVITY_USER, so the two codes reach one endpoint.
            case ApiCodes.GET_ACTIVITY_USER_2:
                url = baseUrl + "/activity/getActivityUser"; //获取活动详细信息活动成员
                break;
            case ApiCodes.UPDATE_ACTIVITY_INFO://更新活动信息
                url = baseUrl + "/activity/updateActivityInfo";
                break;
            // The literal equals ApiCodes.GET_ACTIVITY_ATLAS_LIST, so this case matches that code;
            // if the constant changes, this label has to change with it.
            case 0x80013:
                url = baseUrl + "/atlas/getActivityAtlasList";
                break;
            // Unknown codes land here and leave url null.
            default:
                break;
        }

        // Logs every built URL, including a null one, at debug level under the XUtilsHttpUtil tag.
        Log.d("XUtilsHttpUtil", "====> " + url);

        return url;
    }

    public static String getImageUrl(String head) {
        // imageUrl becomes part of the format pattern, so a server setting must not contain %, or
        // it is read as a format conversion; a null head prints as the text null.
        return String.format(imageUrl + "%s", head);
    }

    public static String getSmallHeadUrl(String head) {
        // Same as getImageUrl but with @!small-head after the name, so a.jpg becomes
        // .../a.jpg@!small-head.
        return String.format(imageUrl + "%s@!small-head", head);
    }

    public static String getSmallPicUrl(String head) {
        // Appends the @!small-pic suffix instead.
        return String.format(imageUrl + "%s@!small-pic", head);
    }

    public static String getResizedImageUrl(String head) {
        // Appends a fixed size suffix after the name, copied verbatim into the URL.
        return String.format(imageUrl + "%s@500w_600h_1c_1e", head);
    }

}
