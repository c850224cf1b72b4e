/*
 * Opens the club detail screen for the clicked card's club, passing its club info under
 * "club_info". The screen is started through the fragment with request code 4098, so Android
 * delivers the result to the fragment's onActivityResult.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.fragment.IndexDynamic.ActivityViewHolder;
import cn.selraria.pd.remote.response.ResultIndexDynamic.DataType;

class ClubAvatarClickListener implements View.OnClickListener {
    final ActivityViewHolder holder;
    private final DataType dataType;

    ClubAvatarClickListener(ActivityViewHolder activityViewHolder, DataType dataType) {
        this.holder = activityViewHolder;
        this.dataType = dataType;
    }

    @Override
    public void onClick(View v) {
        // dataType is fixed when the listener is built, so this card's own info is used at click
        // time.
        DynamicInfoVo tagInfo = this.dataType.info;
        Intent clubDetailIntent = new Intent(this.holder.outer.getActivity(), ClubDetailActivity.class);
        clubDetailIntent.putExtra("club_info", tagInfo.getClubInfo());
        this.holder.outer.startActivityForResult(clubDetailIntent, 4098);
    }
}
