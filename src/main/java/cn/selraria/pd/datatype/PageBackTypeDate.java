/*
 * Defines the int request codes, 8001 to 8006, that the app's screens use to tell apart results
 * coming back from the pages they open.
 */
package cn.selraria.pd.datatype;

public class PageBackTypeDate {
    // 新建1号活动
    public static final int ACTIVITY_RESULT_NEW_1 = 8001;
    // 活动详情点评
    public static final int ACTIVITY_RESULT_DISCUSS = 8002;
    // 编辑活动
    public static final int ACTIVITY_RESULT_EDITEVENT = 8003;
    // 动态详情
    public static final int ACTIVITY_RESULT_DY_DETAIL = 8004;
    // 创建动态
    public static final int ACTIVITY_RESULT_DY_CREAT = 8005;
    // WebView
    public static final int ACTIVITY_RESULT_WEB_VIEW = 8006;
}
