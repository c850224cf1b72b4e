/*
 * Opens ClubEventDetailActivity from an atlas row for the activity info held by the bound item,
 * passing its id as activity_id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ClubEventStartClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    ClubEventStartClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        DynamicInfoVo vo = data.info;
        Intent intent = new Intent(holder.outer.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", vo.getActivityInfo().getActivityId());
        // Started as a plain activity from the hosting activity, so no result comes back to the
        // fragment under any request code.
        holder.outer.getActivity().startActivity(intent);
    }
}
