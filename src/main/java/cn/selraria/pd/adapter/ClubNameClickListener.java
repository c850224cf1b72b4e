/*
 * Opens the club detail screen for the club of the bound activity, passing the club object under
 * club_info; it is bound to the club avatar image of an activity row.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;

//跳转到社团详情
class ClubNameClickListener implements View.OnClickListener {
    final ActivityListAdapter.ActivityViewHolder holder;
    private final ActivityInfoVo activityInfo;

    ClubNameClickListener(ActivityListAdapter.ActivityViewHolder holder, ActivityInfoVo activityInfo) {
        this.holder = holder;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.getContext(), ClubDetailActivity.class);
        // Same club_info key as the other club listeners in this package, so every part of the row
        // that leads to the club screen sends the same extra.
        intent.putExtra("club_info", activityInfo.getClubInfoVo());
        holder.adapter.getContext().startActivity(intent);
    }
}
