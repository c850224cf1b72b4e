/*
 * Click handler on an activity-type feed row: opens the event detail screen for the row's activity
 * id, launched through the holder's fragment.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;

class DynamicActivityClickListener implements View.OnClickListener {
    final PersonalDynamicFragment.ActivityViewHolder holder;
    private final DynamicInfoVo dynamicInfo;

    DynamicActivityClickListener(PersonalDynamicFragment.ActivityViewHolder holder, DynamicInfoVo dynamic) {
        this.holder = holder;
        this.dynamicInfo = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", dynamicInfo.getActivityInfo().getActivityId());
        // Started for a result with request code 0x1003, which differs from the 0x1002 and 0x1f44
        // codes used by the club and atlas listeners.
        this.holder.fragment.startActivityForResult(intent, 0x1003);
    }
}
