/*
 * Opens ClubEventDetailActivity for the activity in the bound feed item when the view is clicked,
 * sending its id as activity_id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ActivityDetailOpenClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.ActivityViewHolder holder;

    ActivityDetailOpenClickListener(IndexDynamic.ActivityViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        DynamicInfoVo vo = data.info;
        Intent intent = new Intent(holder.outer.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", vo.getActivityInfo().getActivityId());
        // Launched from the fragment with request code 0x1003, so the result returns to the
        // fragment's onActivityResult; ActivityDetailResultClickListener and the club event
        // activity listeners use the same code.
        holder.outer.startActivityForResult(intent, 0x1003);
    }
}
