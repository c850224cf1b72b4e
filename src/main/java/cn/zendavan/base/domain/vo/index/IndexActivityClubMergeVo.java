/*
 * Pairs one activity with one sport circle so both travel as a single value; it stores the
 * references as given and does no checks.
 */
package cn.zendavan.base.domain.vo.index;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

/**
 * 把活动和运动圈绑定到映射对象
 */
public class IndexActivityClubMergeVo {
    private ActivityInfoVo activityInfo;
    private ClubInfoVo clubInfo;

    /**
     * Leaves both fields null, for code that fills the object through its setters.
     */
    public IndexActivityClubMergeVo() {
    }

    /**
     * Either argument may be null; the references are stored as given.
     */
    public IndexActivityClubMergeVo(ActivityInfoVo activityInfo,
                                    ClubInfoVo clubInfo) {
        this.activityInfo = activityInfo;
        this.clubInfo = clubInfo;
    }

    public ActivityInfoVo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoVo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public ClubInfoVo getClubInfo() {
        return clubInfo;
    }

    public void setClubInfo(ClubInfoVo clubInfo) {
        this.clubInfo = clubInfo;
    }

    @Override
    public String toString() {
        return "IndexActivityClubMergeVo [activityInfo=" + activityInfo
                + ", clubInfo=" + clubInfo + "]";
    }
}
