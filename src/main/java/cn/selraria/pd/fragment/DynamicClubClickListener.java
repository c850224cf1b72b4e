/*
 * Click handler on the club area of an activity-type feed row: opens club detail with the row's
 * club info.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;

class DynamicClubClickListener implements View.OnClickListener {
    final PersonalDynamicFragment.ActivityViewHolder holder;
    private final DynamicInfoVo dynamicInfo;

    DynamicClubClickListener(PersonalDynamicFragment.ActivityViewHolder holder, DynamicInfoVo dynamic) {
        this.holder = holder;
        this.dynamicInfo = dynamic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), ClubDetailActivity.class);
        intent.putExtra("club_info", dynamicInfo.getClubInfo());
        // Uses the same request code, 0x1002, as PhotoClubClickListener, so both returns look
        // alike to the fragment.
        this.holder.fragment.startActivityForResult(intent, 0x1002);
    }
}
