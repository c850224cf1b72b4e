/*
 * Opens DynamicDetailActivity for the bound atlas item, using its atlas id as the dynamic_id
 * extra; it does what AtlasItemClickListener does, but as a regular View click listener.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.DynamicDetailActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class DynamicDetailClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    DynamicDetailClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.getActivity(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", data.info.getAtlasInfo().getAtlasId());
        // A plain startActivity, so no result returns to the fragment.
        holder.outer.startActivity(intent);
    }
}
