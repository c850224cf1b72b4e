/*
 * Sends the user to ClubDetailActivity with the bound item's club info as the club_info extra when
 * the view is clicked.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class DynamicClubInfoClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    DynamicClubInfoClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View view) {
        DynamicInfoVo vo = data.info;
        Intent intent = new Intent(holder.outer.getActivity(), ClubDetailActivity.class);
        intent.putExtra("club_info", vo.getClubInfo());
        // Started by the fragment with request code 0x1002; the logo, name and detail club
        // listeners build the same intent with the same code.
        holder.outer.startActivityForResult(intent, 0x1002);
    }
}
