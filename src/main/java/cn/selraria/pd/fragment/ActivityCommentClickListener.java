/*
 * Opens the discussion screen for an activity row when its comment count is tapped: onClick finds
 * the row in the fragment's activityHolders map whose commentCountView is the clicked view, then
 * launches DiscussActivity for a result.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.DiscussActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;

class ActivityCommentClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.ActivityViewHolder holder;

    ActivityCommentClickListener(IndexDynamic.ActivityViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        // find the row whose comment count view was clicked
        for (View keyVIew : holder.outer.activityHolders.keySet()) {
            if ((TextView) v == holder.outer.activityHolders.get(keyVIew).commentCountView) {
                // The matched row is saved on the fragment's shared activityLayout field before
                // launching, replacing any row saved by an earlier click.
                holder.outer.activityLayout = (RelativeLayout) keyVIew;
                DynamicInfoVo vo = data.info;
                Intent intent = new Intent(holder.outer.getActivity(), DiscussActivity.class);
                intent.putExtra("commentValue", vo.getActivityInfo().getActivityId());
                // Comment type 1 is sent with an activity id; the atlas comment listeners send 2
                // with an atlas id.
                intent.putExtra("commenttype", 1);
                intent.putExtra("activityname", "IndexDynamic");
                holder.outer.startActivityForResult(intent, 0x1f42);
            }
        }
    }
}
