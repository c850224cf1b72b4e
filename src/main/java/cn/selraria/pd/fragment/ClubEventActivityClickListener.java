/*
 * Opens ClubEventDetailActivity for the activity attached to a sign-in row's bound item, sending
 * its id under activity_id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ClubEventActivityClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.SignInViewHolder holder;

    ClubEventActivityClickListener(IndexDynamic.SignInViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        ActivityInfoVo infoVo = data.info.getActivityInfo();
        Intent intent = new Intent(holder.outer.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", infoVo.getActivityId());
        // The fragment starts it for a result with request code 0x1003, the code the activity
        // detail open and result listeners also use.
        holder.outer.startActivityForResult(intent, 0x1003);
    }
}
