/*
 * Handles a tap on an activity row's comment icon: it finds the row view that owns the icon in the
 * adapter's itemTags, records it as lastCommentItem, then either shows a sign-in toast or starts
 * DiscussActivity for a result with the activity id and comment type 1. The result comes back to
 * the host FragmentActivity under PageBackTypeDate.ACTIVITY_RESULT_DISCUSS, and addHeaderRemind
 * later maps lastCommentItem back to that row's tag.
 */
package cn.selraria.pd.adapter;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.activity.DiscussActivity;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import java.util.Set;

class CommentClickListener implements View.OnClickListener {
    final ActivityListAdapter.ActivityViewHolder holder;
    private final ActivityInfoVo activityInfo;

    CommentClickListener(ActivityListAdapter.ActivityViewHolder holder, ActivityInfoVo activityInfo) {
        this.holder = holder;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        Set<View> movies = holder.adapter.itemTags.keySet();
        for(View view:movies){
            ImageView avatarView =  (ImageView)v;
            ActivityListAdapter.ActivityItemTag tag = holder.adapter.itemTags.get(view);
            // Matches by identity: each tag's avatarView is its row's comment icon, so only the
            // row this icon belongs to is chosen.
            if(avatarView==tag.avatarView){
                // Set before the login check, so the row is recorded even when the tap only shows
                // the toast; the row view must be a RelativeLayout for this cast.
                holder.adapter.lastCommentItem = (RelativeLayout)view;
                if(!UserInfoStore.getInstance().getSessionActive()){
                    ToastUtil.showToast(holder.adapter.getContext(),"你还没有登录，暂不能评论");
                    break;
                }else{
                    // The adapter's context must be a FragmentActivity for the cast below, and it
                    // receives the result.
                    Intent intent = new Intent(holder.adapter.getContext(), DiscussActivity.class);
                    intent.putExtra("commentValue", activityInfo.getActivityId());
                    intent.putExtra("commenttype", 1);
                    intent.putExtra("activityname", "FragmentSearchaActivity");
                    ((FragmentActivity) holder.adapter.getContext()).startActivityForResult(intent, PageBackTypeDate.ACTIVITY_RESULT_DISCUSS);

                }
            }
        }
    }
}
