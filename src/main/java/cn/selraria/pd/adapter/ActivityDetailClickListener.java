/*
 * Opens the activity detail screen for the row's activity, passing its id under activity_id; the
 * activity is the one captured when the row was bound, not looked up at tap time.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;

//点击活动忠的活动详情
class ActivityDetailClickListener implements View.OnClickListener {
    final ActivityListAdapter.ActivityViewHolder holder;
    private final ActivityInfoVo activityInfo;

    ActivityDetailClickListener(ActivityListAdapter.ActivityViewHolder holder, ActivityInfoVo activityInfo) {
        this.holder = holder;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.getContext(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", activityInfo.getActivityId());
        holder.adapter.getContext().startActivity(intent);
    }
}
