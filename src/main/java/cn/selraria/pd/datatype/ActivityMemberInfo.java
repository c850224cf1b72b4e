/*
 * Holds one member's entry in an activity, pairing the joined user's profile with a sign-in state
 * code and a join time.
 */
package cn.selraria.pd.datatype;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

public class ActivityMemberInfo {


    // 活动成员Id
    private long activityMemberId;

    // 用户个人信息
    private UserInfoVo userInfo;

    /**
     * Stored exactly as set; the codes are not defined here, and an instance that was never set
     * reads 0.
     */
    private int signInState;

    // 入队时间
    private long insertTime;

    public long getActivityMemberId() {
        return activityMemberId;
    }

    public void setActivityMemberId(long activityMemberId) {
        this.activityMemberId = activityMemberId;
    }

    public UserInfoVo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoVo userInfo) {
        this.userInfo = userInfo;
    }

    public int getSignInState() {
        return signInState;
    }

    public void setSignInState(int signInState) {
        this.signInState = signInState;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

}
