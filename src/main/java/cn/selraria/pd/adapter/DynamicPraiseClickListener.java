package cn.selraria.pd.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.http.HttpClient2;
import app.httpclient.HttpRequest.HttpMethod;
import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.IndexPraisesParams;
import cn.selraria.pd.util.UserInfoStore;

/**
 * 点赞
 */
class DynamicPraiseClickListener implements View.OnClickListener{
	
	final DynamicEventAdapter adapter;
	
	private final AtlasUserMerge merge;
	
	private final DynamicEventAdapter.DynamicEventViewHolder holder;
	
	DynamicPraiseClickListener(DynamicEventAdapter host,AtlasUserMerge atlasInfo,DynamicEventAdapter.DynamicEventViewHolder holder){
		this.adapter = host;
		this.merge = atlasInfo;
		this.holder = holder;
	}

	/**
	 * The clicked view is matched by identity against each row's likeIcon. The owning row's state
	 * goes to the reply callback.
	 */
	@Override
	public void onClick(View v) {
		//获取赞按钮对应的容器并保存
		for (View headerView : adapter.viewStateMap.keySet()) {
			if ((ImageView) v == adapter.viewStateMap.get(headerView).likeIcon) {
				HttpClient2 sender = new HttpClient2();
				IndexPraisesParams params = new IndexPraisesParams();
				params.setAtlasId(merge.getAtlasId());
				params.setPraiseType(3);
				params.setUserInfo(UserInfoStore.getInstance().loadLocalUserInfo(adapter.context));
				params.setUserId(UserInfoStore.getInstance().loadLocalUserInfo(adapter.context).userId);
				// The reply goes to a new DynamicPraiseCallback, which keeps the clicked row.
				sender.send(HttpMethod.POST, params.getHttpUrl(),
						params.getRequestParams(), new DynamicPraiseCallback(adapter, adapter.viewStateMap.get(headerView)));
				// The animation starts when the request is sent, before any reply arrives.
				holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.dianzan_anim));
			}
		}
	}

}
