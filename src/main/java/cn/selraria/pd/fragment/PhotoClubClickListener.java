/*
 * Click handler on the club area of a photo-type feed row: opens club detail with the row's club
 * info.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;

class PhotoClubClickListener implements View.OnClickListener {
    final PersonalDynamicFragment.AtlasViewHolder holder;
    private final DynamicInfoVo dynamicInfo;

    PhotoClubClickListener(PersonalDynamicFragment.AtlasViewHolder holder, DynamicInfoVo dynamic) {
        this.holder = holder;
        this.dynamicInfo = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), ClubDetailActivity.class);
        intent.putExtra("club_info", dynamicInfo.getClubInfo());
        // Uses the same 0x1002 request code as DynamicClubClickListener, so the fragment sees the
        // same code whichever row type was tapped.
        this.holder.fragment.startActivityForResult(intent, 0x1002);
    }
}
