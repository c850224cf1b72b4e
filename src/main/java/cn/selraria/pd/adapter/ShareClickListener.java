/*
 * Shares the bound activity through the adapter's ShareHelper when the share icon of an activity
 * row is tapped.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;

//活动分享的点击
class ShareClickListener implements View.OnClickListener {
    final ActivityListAdapter.ActivityViewHolder holder;
    private final ActivityInfoVo activityInfo;

    ShareClickListener(ActivityListAdapter.ActivityViewHolder holder, ActivityInfoVo activityInfo) {
        this.holder = holder;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        // Called before openShareBoard, so the helper already holds this row's activity when the
        // board is asked to open.
        holder.adapter.actionHandler.shareActivity(holder.adapter.getContext(), activityInfo);
        holder.adapter.actionHandler.openShareBoard();
    }
}
