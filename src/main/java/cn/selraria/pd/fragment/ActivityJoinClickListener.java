/*
 * Passes the bound item's activity info to the fragment's helper with shareActivity, then opens
 * the helper's share board.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ActivityJoinClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.ActivityViewHolder holder;

    ActivityJoinClickListener(IndexDynamic.ActivityViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        DynamicInfoVo vo = data.info;
        holder.outer.helper.shareActivity(holder.outer.getActivity(), vo.getActivityInfo());
        // Called after shareActivity, so the board opens once this item's activity has been handed
        // to the helper.
        holder.outer.helper.openShareBoard();
    }
}
