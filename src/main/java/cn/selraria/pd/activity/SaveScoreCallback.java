/*
 * Handles a saved venue score. When the response has a space-type score list, it stores the list
 * on GroundDiscussActivity, flags the score as changed, shows a toast and calls finishWithResult.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultVenueSaveScore;
import cn.selraria.pd.util.ToastUtil;

class SaveScoreCallback extends ResponseCallback {
    final GroundDiscussActivity activity;
    
    SaveScoreCallback(GroundDiscussActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ResultVenueSaveScore response = (ResultVenueSaveScore) result;
            // A null result or a missing score list leaves the screen open with nothing changed.
            if (response.contents.spaceTypeScoreList != null) {
                activity.scoreChanged = true;
                activity.score = response.contents.spaceTypeScoreList;
                ToastUtil.showToast(activity, "评价成功");
                activity.finishWithResult();
            }
        }
    }
}
