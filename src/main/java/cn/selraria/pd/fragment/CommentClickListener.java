/*
 * Opens the comment screen for an activity card. The clicked view is compared with the headImage
 * of every card ref in the fragment's activityHolders map, and the matching row view becomes the
 * fragment's activityLayout. A logged-out user gets a toast and the scan stops. Otherwise
 * DiscussActivity is started from the fragment with the activity id, comment type 1 and the source
 * name "IndexDynamic".
 */
package cn.selraria.pd.fragment;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.DiscussActivity;
import cn.selraria.pd.fragment.IndexDynamic.ActivityViewHolder;
import cn.selraria.pd.remote.response.ResultIndexDynamic.DataType;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import java.util.Iterator;

class CommentClickListener implements View.OnClickListener {
    final ActivityViewHolder holder;
    private final DataType dataType;

    CommentClickListener(ActivityViewHolder activityViewHolder, DataType dataType) {
        this.holder = activityViewHolder;
        this.dataType = dataType;
    }

    @Override
    public void onClick(View v) {
        // activityHolders is filled by DynamicListAdapter.createItemView and keyed by row view, so
        // only rows that have been bound can match.
        Iterator localIterator = this.holder.outer.activityHolders.keySet().iterator();
        while (localIterator.hasNext()) {
            View localView = (View) localIterator.next();
            // The cast requires v to be an ImageView; any other view type throws
            // ClassCastException.
            if ((ImageView) v == this.holder.outer.activityHolders.get(localView).headImage) {
                // activityLayout is set before the login check, so it changes even when no comment
                // screen opens.
                this.holder.outer.activityLayout = (RelativeLayout) localView;
                DynamicInfoVo tagInfo = this.dataType.info;
                if (!UserInfoStore.getInstance().getSessionActive()) {
                    ToastUtil.showToast(this.holder.outer.getActivity(), "你还没有登录，暂不能评论");
                    // After the toast, break ends the scan and no later rows are checked.
                    break;
                }
                Intent intent = new Intent(this.holder.outer.getActivity(), DiscussActivity.class);
                intent.putExtra("commentValue", tagInfo.getActivityInfo().getActivityId());
                intent.putExtra("commenttype", 1);
                intent.putExtra("activityname", "IndexDynamic");
                this.holder.outer.startActivityForResult(intent, PageBackTypeDate.ACTIVITY_RESULT_DISCUSS);
            }
        }
    }
}
