/*
 * Opens the event detail screen for the clicked card's activity, passing only its activity id
 * under "activity_id". The request is started on the host Activity with code 4097, unlike the club
 * listeners here, so the result arrives in the Activity's onActivityResult.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.fragment.IndexDynamic.ActivityViewHolder;
import cn.selraria.pd.remote.response.ResultIndexDynamic.DataType;

class ClubEventClickListener implements View.OnClickListener {
    final ActivityViewHolder holder;
    private final DataType dataType;

    ClubEventClickListener(ActivityViewHolder activityViewHolder, DataType dataType) {
        this.holder = activityViewHolder;
        this.dataType = dataType;
    }

    @Override
    public void onClick(View v) {
        DynamicInfoVo tagInfo = this.dataType.info;
        Intent intent = new Intent(this.holder.outer.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", tagInfo.getActivityInfo().getActivityId());
        this.holder.outer.getActivity().startActivityForResult(intent, 4097);
    }
}
