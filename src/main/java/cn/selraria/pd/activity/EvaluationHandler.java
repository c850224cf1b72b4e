/*
 * Reacts to any message, whatever its what value, by opening SprotScoreActivity with the locally
 * stored user's id as user_id and then finishing EvaluationActivity. Because the activity is
 * finished, going back from the score screen skips the evaluation page.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.UserInfoStore;

class EvaluationHandler extends Handler {
    final EvaluationActivity activity;

    EvaluationHandler(EvaluationActivity activity) {

        this.activity = activity;

    }

    @Override
    public void dispatchMessage(Message msg) {
        Intent intent = new Intent(activity, SprotScoreActivity.class);
        LocalUserInfo localuserInfo = UserInfoStore.getInstance().loadLocalUserInfo(activity);
        intent.putExtra("user_id", localuserInfo.userId);
        activity.startActivity(intent);
        activity.finish();
    }
}
