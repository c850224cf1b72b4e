/*
 * Receives the club activity list for the photo publish screen, stores it on the owner and opens
 * the selection sheet, or shows a toast when the list is missing or empty.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.remote.response.ResultClubGetActivityList;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;

import app.api.ResponseCallback;

class ActivityListCallback extends ResponseCallback {

    final PublishPhotoActivity owner;

    ActivityListCallback(PublishPhotoActivity owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        // A null object leaves the owner's list and the UI untouched.
        if (object != null) {
            ResultClubGetActivityList result = (ResultClubGetActivityList) object;
            ArrayList<ActivityInfoVo> activities = result.contents.activityInfoList;
            if (activities != null && !activities.isEmpty()) {
                // Entries are appended, not replaced, and ActivitySelectListener reads this list
                // by sheet position.
                owner.activities.addAll(activities);
                owner.showActivitySheet();
            } else {
                owner.uploadHandler.obtainMessage();
                ToastUtil.showToast(owner, "未能获取该俱乐部活动信息");
            }
        }
    }
}
