/*
 * Carries one club's profile, counters and latest-activity summary as plain fields with getters
 * and setters. Every setter stores its value as given, with no range check and no link between
 * fields. Numeric fields that are never set read 0, and string fields read null. The same object
 * is nested inside DynamicInfo, so a club shown in a feed item uses these fields.
 */
package cn.selraria.pd.datatype;

public class ClubInfo {

    // 球队ID
    private long clubId;

    // 运动类型。1、跑步 2、篮球 3、足球 4、其它 5、网球 6、羽毛球 7、健身 8、瑜伽 9、舞蹈 10、骑行 11、高尔夫 12、
    // 乒乓球 13、游泳 14、棋牌 15、滑雪 16、攀岩 17、徒步 18、登山 19、滑冰 20、武术 21、露营 22、赛车 23、搏击 24、
    // 钓鱼 25、轮滑 26 射击
    private int sportTypeId;

    // 球队名
    private String clubName;

    // 图片类型
    private int picType;

    // 默认图片Id
    private int defaultPicId;

    // 用户图片Url
    private String userPicUrl;

    // 球队简介
    private String clubIntroduce;

    // 球队地址
    private String clubAddress;

    // 用户Id
    private long userId;

    // 最大成员数
    private int maxMemberNum;

    // 球队创建时间
    private long insertTime;

    // 活动数量
    private int activityNum;

    // 成员数量
    private int memberNum;

    // 图集数量
    private int atlasNum;

    // 验证方式
    private int validateType;

    // 用户球队类型
    private int userClubType;

    // 免打扰类型
    private int noDisturbType;

    // 组Id
    private String groupId;

    // 最近活动信息 活动名
    private String nestActivityInfoName;

    // 最近活动信息 活动开始时间
    private long nestActivityInfoStartTime;

    //当前球队有新申请
    private int clubUserApplyState;

    /**
     * The two latest-activity fields are set on their own; nothing here keeps the name and start
     * time consistent. When no activity was set, the name is null and the start time is 0.
     */
    public String getNestActivityInfoName() {
        return nestActivityInfoName;
    }

    public void setNestActivityInfoName(String nestActivityInfoName) {
        this.nestActivityInfoName = nestActivityInfoName;
    }

    public long getNestActivityInfoStartTime() {
        return nestActivityInfoStartTime;
    }

    public void setNestActivityInfoStartTime(long nestActivityInfoStartTime) {
        this.nestActivityInfoStartTime = nestActivityInfoStartTime;
    }

    public long getClubId() {
        return clubId;
    }

    /**
     * The club id is a long. Callers that key requests on a club read it back unchanged from here.
     */
    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public int getSportTypeId() {
        return sportTypeId;
    }

    /**
     * The codes run from 1 to 26, the same range as the constants in SprotTypeData, so
     * SprotTypeData.GetSprotName can turn this value into a display name. A value outside 1 to 26
     * gives an empty name there.
     */
    public void setSportTypeId(int sportTypeId) {
        this.sportTypeId = sportTypeId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public int getDefaultPicId() {
        return defaultPicId;
    }

    public void setDefaultPicId(int defaultPicId) {
        this.defaultPicId = defaultPicId;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getClubIntroduce() {
        return clubIntroduce;
    }

    public void setClubIntroduce(String clubIntroduce) {
        this.clubIntroduce = clubIntroduce;
    }

    public String getClubAddress() {
        return clubAddress;
    }

    public void setClubAddress(String clubAddress) {
        this.clubAddress = clubAddress;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The cap is not enforced by this class. memberNum can be set above it, so any check against
     * the cap must be made by the caller.
     */
    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    /**
     * activityNum, memberNum and atlasNum are separate counters, each set directly. None is
     * recomputed from any list, so they stay at whatever the last setter stored.
     */
    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getAtlasNum() {
        return atlasNum;
    }

    public void setAtlasNum(int atlasNum) {
        this.atlasNum = atlasNum;
    }

    public int getValidateType() {
        return validateType;
    }

    public void setValidateType(int validateType) {
        this.validateType = validateType;
    }

    public int getUserClubType() {
        return userClubType;
    }

    public void setUserClubType(int userClubType) {
        this.userClubType = userClubType;
    }

    public int getNoDisturbType() {
        return noDisturbType;
    }

    public void setNoDisturbType(int noDisturbType) {
        this.noDisturbType = noDisturbType;
    }

    /**
     * The group id is a String, unlike the numeric club and user ids. It stays null until a caller
     * sets it.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The value is an int code that the caller sets, not a count, and it reads 0 when never set.
     */
    public int getClubUserApplyState() {
        return clubUserApplyState;
    }

    public void setClubUserApplyState(int clubUserApplyState) {
        this.clubUserApplyState = clubUserApplyState;
    }

}
