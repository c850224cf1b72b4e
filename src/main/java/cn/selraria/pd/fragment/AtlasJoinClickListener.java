/*
 * Shares the bound atlas item: onClick hands its atlas id to the fragment's helper through
 * shareDynamic, then opens the helper's share board.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class AtlasJoinClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    AtlasJoinClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        DynamicInfoVo vo = data.info;
        holder.outer.helper.shareDynamic(holder.outer.getActivity(), vo.getAtlasInfo().getAtlasId());
        // Runs after shareDynamic, the same order ActivityJoinClickListener uses for activities.
        holder.outer.helper.openShareBoard();
    }
}
