/*
 * Opens the atlas discussion screen from a row's clubDetailIcon, but only for a logged-in user.
 * onClick finds the atlasHolders row whose clubDetailIcon is the clicked view and stores it as
 * atlasLayout. It then either launches DiscussActivity for a result or, when UserInfoStore reports
 * no active session, shows a toast instead.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.DiscussActivity;
import cn.selraria.pd.remote.response.ResultIndexDynamic;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

class AtlasCommentLoginClickListener implements View.OnClickListener {

    private final ResultIndexDynamic.DataType data;
    final IndexDynamic.AtlasViewHolder holder;

    AtlasCommentLoginClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        for (View keyView : holder.outer.atlasHolders.keySet()) {
            if ((ImageView) v == holder.outer.atlasHolders.get(keyView).clubDetailIcon) {
                // The row is stored even when the session check below fails and nothing is
                // launched.
                holder.outer.atlasLayout = (RelativeLayout) keyView;
                DynamicInfoVo vo = data.info;

                // commenting requires a logged-in user
                if (UserInfoStore.getInstance().getSessionActive()) {
                    Intent intent = new Intent(holder.outer.getActivity(), DiscussActivity.class);
                    intent.putExtra("commentValue", vo.getAtlasInfo().getAtlasId());
                    intent.putExtra("commenttype", 2);
                    intent.putExtra("activityname", "IndexDynamic");
                    // Same extras and request code 0x1f42 as AtlasCommentClickListener, so both
                    // paths return through the same result handling.
                    holder.outer.startActivityForResult(intent, 0x1f42);
                } else {
                    ToastUtil.showToast(holder.outer.getActivity(), "你还没有登录，暂不能评论");
                }
            }
        }
    }
}
