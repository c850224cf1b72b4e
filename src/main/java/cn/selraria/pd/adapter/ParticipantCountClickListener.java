/*
 * Opens the activity detail screen, with the bound activity's id under activity_id, when the
 * registration count text of an activity row is tapped.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;

//参与人数的点击,跳转到活动详情
class ParticipantCountClickListener implements View.OnClickListener {
    final ActivityListAdapter.ActivityViewHolder holder;
    private final ActivityInfoVo activityInfo;

    ParticipantCountClickListener(ActivityListAdapter.ActivityViewHolder holder, ActivityInfoVo activityInfo) {
        this.holder = holder;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        // The id comes from the activity captured at bind time.
        Intent intent = new Intent(holder.adapter.getContext(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", activityInfo.getActivityId());
        holder.adapter.getContext().startActivity(intent);
    }
}
