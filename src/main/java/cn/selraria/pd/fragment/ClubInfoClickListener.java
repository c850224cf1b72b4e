/*
 * Opens ClubDetailActivity for the club of a sign-in row's bound item, passing the club info
 * object under club_info.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ClubInfoClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.SignInViewHolder holder;

    ClubInfoClickListener(IndexDynamic.SignInViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        ClubInfoVo clubVo = data.info.getClubInfo();
        // When the item has no club info, the click does nothing rather than launching the detail
        // screen with a null extra.
        if (clubVo != null) {
            Intent intent = new Intent(holder.outer.getActivity(), ClubDetailActivity.class);
            intent.putExtra("club_info", clubVo);
            // Request code 0x1002, the same one the Dynamic club listeners use.
            holder.outer.startActivityForResult(intent, 0x1002);
        }
    }
}
