/*
 * Handles a tap on a row's linked-activity button: with no active session it shows the login tip
 * and stops, and otherwise it opens the activity detail screen for that row's activity id.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

// 点击活动按钮
class ActivityButtonClickListener implements View.OnClickListener {

    final ClubAtlasAdapter owner;

    /**
     * Only the row index is kept, so the activity id is read from the owner's list when the tap
     * happens.
     */
    private final int position;

    ActivityButtonClickListener(ClubAtlasAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (!UserInfoStore.getInstance().getSessionActive()) {
            ToastUtil.showLoginTip(owner.context);
            return;
        }
        Intent intent = new Intent(owner.context, ClubEventDetailActivity.class);
        intent.putExtra("activity_id",
                owner.getItems().get(position).getActivityInfo().getActivityId());
        owner.context.startActivity(intent);

    }
}
