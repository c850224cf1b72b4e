/*
 * Opens the discussion screen for an atlas row when its comment count is tapped: onClick looks
 * through the fragment's atlasHolders map for the row whose commentCountView is the clicked view
 * and launches DiscussActivity for a result.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.DiscussActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class AtlasCommentClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    AtlasCommentClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        // find the row whose comment count view was clicked
        for (View keyView : holder.outer.atlasHolders.keySet()) {
            if ((TextView) v == holder.outer.atlasHolders.get(keyView).commentCountView) {
                // Saves the matched row on the fragment's shared atlasLayout field before
                // launching, replacing whatever an earlier click stored.
                holder.outer.atlasLayout = (RelativeLayout) keyView;
                DynamicInfoVo vo = data.info;
                Intent intent = new Intent(holder.outer.getActivity(), DiscussActivity.class);
                intent.putExtra("commentValue", vo.getAtlasInfo().getAtlasId());
                // Type 2 goes with an atlas id here, where the activity comment listener sends 1
                // with an activity id.
                intent.putExtra("commenttype", 2);
                intent.putExtra("activityname", "IndexDynamic");
                holder.outer.startActivityForResult(intent, 0x1f42);
            }
        }
    }
}
