/*
 * Applies the recognition response to ClubEventDetailActivity. When the response carries member
 * info, the activity is marked changed, its bottom bar is rebuilt from that info and the comment
 * list is refreshed.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultActivityRecognition;
import app.api.ResponseCallback;

class ClubEventDetailRecognitionCallback extends ResponseCallback {
    final ClubEventDetailActivity activity;

    ClubEventDetailRecognitionCallback(ClubEventDetailActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) return;
        ResultActivityRecognition recognition = (ResultActivityRecognition) response;
        // Null member info returns before the changed flag is set, so the screen stays as it is.
        if (recognition.contents.activityMemberInfo == null) return;
        activity.activityChanged = true;
        activity.updateBottomBar(recognition.contents.activityMemberInfo);
        activity.commentAdapter.refresh();
    }
}
