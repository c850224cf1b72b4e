/*
 * Fills ClubEventDetailActivity from the activity-info response and then refreshes its views. Only
 * the first entry of activityInfoList is used. A null response, null contents, or a null or empty
 * list returns early and leaves the activity's fields as they were.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.remote.response.ResultActivityGetActivityInfo;
import app.api.ResponseCallback;

import java.util.ArrayList;

class ClubEventDetailInfoCallback extends ResponseCallback {
    final ClubEventDetailActivity activity;

    ClubEventDetailInfoCallback(ClubEventDetailActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) return;
        ResultActivityGetActivityInfo result = (ResultActivityGetActivityInfo) response;
        if (result.contents == null) return;
        ArrayList<ActivityInfoVo> activityList = result.contents
                .activityInfoList;
        if (activityList == null
                || activityList.isEmpty()) return;
        // The activity info, club, newest atlas and comments are all assigned before any of the
        // view calls below run.
        activity.activityInfo = activityList.get(0);
        activity.clubInfo = activityList.get(0).getClubInfoVo();
        activity.newestAtlas = activityList.get(0).getNewestAtlasInfo();
        activity.comments = activity.activityInfo.getCommentInfoList();
        if (activity.activityInfo != null) {
            activity.bindActivityInfo(activity.activityInfo);
        }
        activity.showMorePopup();
        activity.showJoinPopup();
        activity.initMemberList();
        // null is passed here; ClubEventDetailRecognitionCallback later calls the same method with
        // the member info it receives.
        activity.updateBottomBar(null);
    }
}
