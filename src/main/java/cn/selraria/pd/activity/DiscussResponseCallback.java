/*
 * Handles the reply to posting a comment. When the reply holds a comment, DiscussActivity stores
 * it, flags that a result exists, shows a success toast and finishes with that result.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultAddCommentInfo;
import cn.selraria.pd.util.ToastUtil;
import app.api.ResponseCallback;

class DiscussResponseCallback extends ResponseCallback {
    final DiscussActivity activity;

    DiscussResponseCallback(DiscussActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) return;
        // resultInfo is stored before the comment check, so it is set even when the reply carries
        // no comment.
        activity.resultInfo = (ResultAddCommentInfo) response;
        if (activity.resultInfo.contents.commentInfo == null) return;
        activity.hasResult = true;
        activity.commentInfo = activity.resultInfo.contents.commentInfo;
        ToastUtil.showToast(activity, "评价成功");
        activity.setResultAndFinish();
    }
}
