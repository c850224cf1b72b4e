/*
 * Opens ClubEventDetailActivity for the activity carried by the bound feed item, passing its id
 * under activity_id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ActivityDetailClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.ActivityViewHolder holder;

    ActivityDetailClickListener(IndexDynamic.ActivityViewHolder holder, ResultIndexDynamic.DataType d) {
        this.holder = holder;
        data = d;
    }

    public void onClick(View v) {
        DynamicInfoVo vo = data.info;
        Intent intent = new Intent(holder.outer.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", vo.getActivityInfo().getActivityId());
        // The result request goes through the hosting activity rather than the fragment, with
        // request code 0x1001, so the result is delivered to that activity's onActivityResult, not
        // the fragment's.
        holder.outer.getActivity().startActivityForResult(intent, 0x1001);
    }
}
