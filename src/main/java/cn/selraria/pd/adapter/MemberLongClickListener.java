/*
 * Long-press handler for member rows. It reads the row index from the view's tag and shows
 * DelClubMemberDialog for the member at that index.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;
import cn.selraria.pd.util.DelClubMemberDialog;

class MemberLongClickListener implements View.OnLongClickListener {

    final ClubMemberAdapter adapter;

    MemberLongClickListener(ClubMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag must hold the index; its text form is parsed, so a non-numeric tag throws
        // NumberFormatException.
        int position = Integer.valueOf(String.valueOf(v.getTag()));
        new DelClubMemberDialog(adapter.context, this.adapter).showForMember(adapter.getItems().get(position).getUserInfo()
                .getUserId());
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }

}
