/*
 * Maps sport type codes to display names. The codes are the constants 1 to 26, and each code
 * indexes the types array at code minus one. GetSprotName performs that lookup and returns an
 * empty string for codes outside the range.
 */
package cn.selraria.pd.datatype;

public class SprotTypeData {
    // 运动类型。1、跑步 2、篮球 3、足球 4、其它 5、网球 6、羽毛球 7、健身 8、瑜伽 9、舞蹈 10、骑行 11、高尔夫 12、
    // 乒乓球 13、游泳 14、棋牌 15、滑雪 16、攀岩 17、徒步 18、登山 19、滑冰 20、武术 21、露营 22、赛车 23、搏击 24
    // 钓鱼 25.轮滑 26.射击
    public static final String[] types = new String[]{"跑步", "篮球", "足球", "其他", "网球",
            "羽毛球", "健身", "瑜伽", "舞蹈", "骑行", "高尔夫", "乒乓球", "游泳", "棋牌", "滑雪",
            "攀岩", "徒步", "登山", "滑冰", "武术", "露营", "赛车", "搏击", "钓鱼", "轮滑", "射击"};
    /**
     * Each constant is one more than the index of its name in types. Adding a sport means
     * appending a name to the array and adding the next constant in order, or every lookup after
     * that point shifts.
     */
    public static final int SPROT_TYPE_Run = 1;
    public static final int SPROT_TYPE_Basketball = 2;
    public static final int SPROT_TYPE_Football = 3;
    public static final int SPROT_TYPE_Other = 4;
    public static final int SPROT_TYPE_Tennisball = 5;
    public static final int SPROT_TYPE_Badminton = 6;
    public static final int SPROT_TYPE_Bodybuilding = 7;
    public static final int SPROT_TYPE_Yoga = 8;
    public static final int SPROT_TYPE_Dance = 9;
    public static final int SPROT_TYPE_Bike = 10;
    public static final int SPROT_TYPE_Golf = 11;
    public static final int SPROT_TYPE_PingPang = 12;
    public static final int SPROT_TYPE_Swimming = 13;
    public static final int SPROT_TYPE_Chess = 14;
    public static final int SPROT_TYPE_Ski = 15;
    public static final int SPROT_TYPE_RockClimbing = 16;
    public static final int SPROT_TYPE_Onfoot = 17;
    public static final int SPROT_TYPE_Mountaineering = 18;
    public static final int SPROT_TYPE_Skating = 19;
    public static final int SPROT_TYPE_Kungfu = 20;
    public static final int SPROT_TYPE_Camping = 21;
    public static final int SPROT_TYPE_TheCar = 22;
    public static final int SPROT_TYPE_FightWith = 23;
    public static final int SPROT_TYPE_Fishing = 24;
    public static final int SPROT_TYPE_RollerSkating = 25;
    public static final int SPROT_TYPE_Shooting = 26;


    /**
     * Accepts codes from 1 up to types.length. Anything else, including 0, a negative number or a
     * code above the last sport, returns "" instead of throwing.
     */
    public static String GetSprotName(int type) {
        if (type > types.length || type < 1)
            return "";
        // The shift makes codes one-based: 1 reads types[0], and 26 reads types[25], the last
        // entry.
        return types[type - 1];
    }
}
