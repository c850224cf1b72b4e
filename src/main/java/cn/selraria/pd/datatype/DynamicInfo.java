/*
 * Describes one item in a dynamic feed: an id, a type code, a sport code and optional nested club,
 * activity, recent-member and atlas data. Which nested parts are filled is up to whoever builds
 * the object; unset references read null. GetMyDynamicList holds a list of these objects.
 */
package cn.selraria.pd.datatype;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;

import java.util.List;

public class DynamicInfo {

    // 动态id
    private long dynamicId;

    // 动态类型
    private int dynamicType;

    // 运动类型
    private int sportTypeId;

    // 球队信息
    private ClubInfo clubInfo;

    // 活动信息
    private ActivityInfoVo activityInfo;

    // 入队用户信息
    private List<ActivityMemberInfo> recentActivityUserList;

    // 图集
    private AtlasInfoVo atlasInfo;

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public int getSportTypeId() {
        return sportTypeId;
    }

    /**
     * This sport code is a separate field from clubInfo's sportTypeId, and nothing here keeps the
     * two equal.
     */
    public void setSportTypeId(int sportTypeId) {
        this.sportTypeId = sportTypeId;
    }

    public ClubInfo getClubInfo() {
        return clubInfo;
    }

    /**
     * The stored reference is returned as is, so the caller sees later edits to the same ClubInfo
     * object.
     */
    public void setClubInfo(ClubInfo clubInfo) {
        this.clubInfo = clubInfo;
    }

    public ActivityInfoVo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoVo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * The list reference itself is returned, not a copy. Adding to or clearing it changes this
     * object's list, and it is null until set.
     */
    public List<ActivityMemberInfo> getRecentActivityUserList() {
        return recentActivityUserList;
    }

    public void setRecentActivityUserList(
            List<ActivityMemberInfo> recentActivityUserList) {
        this.recentActivityUserList = recentActivityUserList;
    }

    public AtlasInfoVo getAtlasInfo() {
        return atlasInfo;
    }

    public void setAtlasInfo(AtlasInfoVo atlasInfo) {
        this.atlasInfo = atlasInfo;
    }

}
