/*
 * Carries one feed entry for display: an id, a numeric type, a sport type, the circle it belongs
 * to and a creation time, plus either activity details with recent joiners or atlas details.
 * Nothing here ties dynamicType to which of those groups is filled, so callers must set and read
 * the matching fields, and the others stay null. Each accessor reads or writes its field directly,
 * with no checks.
 */
package cn.zendavan.base.domain.vo.index;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import java.util.List;

/**
 * 动态vo
 */
public class DynamicInfoVo {
    private Long dynamicId;  //动态id
    /**
     * A boxed Integer, so it is null until set; compare it with equals rather than ==, because ==
     * on boxed values compares object identity and can fail for equal numbers.
     */
    private Integer dynamicType; //动态类型
    private Integer sportTypeId; //运动类型id

    private ClubInfoVo clubInfo; //当前动态对应运动圈
    private Long insertTime;  //创建动态时间

    //如果是活动
    private ActivityInfoVo activityInfo;
    private List<ActivityMemberInfoVo> recentActivityUserList; //最近几个加入活动人信息

    //如果是图集
    private AtlasInfoVo atlasInfo;


    public Long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public Integer getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(Integer dynamicType) {
        this.dynamicType = dynamicType;
    }

    public Integer getSportTypeId() {
        return sportTypeId;
    }

    public void setSportTypeId(Integer sportTypeId) {
        this.sportTypeId = sportTypeId;
    }

    public ClubInfoVo getClubInfo() {
        return clubInfo;
    }

    public void setClubInfo(ClubInfoVo clubInfo) {
        this.clubInfo = clubInfo;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public ActivityInfoVo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoVo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<ActivityMemberInfoVo> getRecentActivityUserList() {
        return recentActivityUserList;
    }

    public void setRecentActivityUserList(
            List<ActivityMemberInfoVo> recentActivityUserList) {
        this.recentActivityUserList = recentActivityUserList;
    }

    public AtlasInfoVo getAtlasInfo() {
        return atlasInfo;
    }

    public void setAtlasInfo(AtlasInfoVo atlasInfo) {
        this.atlasInfo = atlasInfo;
    }

    @Override
    public String toString() {
        // The printed text starts with DynamicInfo rather than the class name, and nested objects
        // print through their own toString.
        return "DynamicInfo [dynamicId=" + dynamicId + ", dynamicType="
                + dynamicType + ", sportTypeId=" + sportTypeId
                + ", clubInfo=" + clubInfo + ", insertTime="
                + insertTime + ", activityInfo=" + activityInfo
                + ", recentActivityUserList=" + recentActivityUserList
                + ", atlasInfo=" + atlasInfo + "]";
    }
}
