/*
 * Opens DynamicDetailActivity for the bound atlas item when HorScrollView reports a single click,
 * using the atlas id as the dynamic_id extra.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.DynamicDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;
import cn.selraria.pd.view.HorScrollView;

class AtlasItemClickListener implements HorScrollView.OnSingleClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    AtlasItemClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onSingleClick(View v) {
        Intent intent = new Intent(holder.outer.getActivity(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", data.info.getAtlasInfo().getAtlasId());
        // Started with startActivity, not for a result, so the fragment gets no callback when the
        // detail screen closes.
        holder.outer.startActivity(intent);
    }
}
