/*
 * Sends a praise for the bound atlas item when a row's headImage is clicked. onClick drops clicks
 * that ClickThrottle reports as too rapid and finds the atlasHolders row whose headImage is the
 * clicked view. It then posts an IndexPraisesParams request through HttpClient2 with a
 * PraiseCallback bound to that row, and plays the praise animation on this holder's praiseImage at
 * once.
 */
package cn.selraria.pd.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.IndexPraisesParams;
import cn.selraria.pd.remote.response.ResultIndexDynamic;
import cn.selraria.pd.util.ClickThrottle;
import cn.selraria.pd.util.UserInfoStore;

class AtlasPraiseImageClickListener implements View.OnClickListener {
    final IndexDynamic.AtlasViewHolder holder;
    private final ResultIndexDynamic.DataType data;

    AtlasPraiseImageClickListener(IndexDynamic.AtlasViewHolder holder, ResultIndexDynamic.DataType data) {
        this.holder = holder;
        this.data = data;
    }

    public void onClick(View v) {
        // Returns before any row lookup or request when ClickThrottle reports a rapid click.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        for (View keyView : holder.outer.atlasHolders.keySet()) {
            if ((ImageView) v == holder.outer.atlasHolders.get(keyView).headImage) {
                // The response is handled by a new PraiseCallback, which keeps the matched row.
                DynamicInfoVo vo = data.info;
                app.http.HttpClient2 client = new app.http.HttpClient2();
                IndexPraisesParams params = new IndexPraisesParams();
                params.setAtlasId(vo.getAtlasInfo().getAtlasId());
                params.setDynamicId(vo.getDynamicId());
                // Praise type 1, the same value AtlasPraiseTextClickListener sends.
                params.setPraiseType(1);
                // The local user info is loaded twice, once for the whole record and once for its
                // userId; both loads go to UserInfoStore with the fragment's activity.
                params.setUserInfo(UserInfoStore.getInstance().loadLocalUserInfo(holder.outer.getActivity()));
                params.setUserId(UserInfoStore.getInstance().loadLocalUserInfo(holder.outer.getActivity()).userId);
                client.send(app.httpclient.HttpRequest.HttpMethod.POST, params.getHttpUrl(), params.getRequestParams(), new PraiseCallback(holder.outer, holder.outer.atlasHolders.get(keyView)));
                // The animation starts as soon as the request is sent, without waiting for
                // the reply.
                android.view.animation.Animation animation = AnimationUtils.loadAnimation(holder.outer.getActivity(), R.anim.dianzan_anim);
                holder.praiseImage.startAnimation(animation);
            }
        }
    }
}
