/*
 * Opens the comment screen for one atlas entry when that row's icon is clicked. Before launching,
 * it records the matched row in adapter.currentItemView.
 */
package cn.selraria.pd.adapter;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.selraria.pd.activity.DiscussActivity;

/**
 * 评论
 */
class DynamicCommentClickListener implements View.OnClickListener{
	
	final DynamicEventAdapter adapter;
	
	private final AtlasUserMerge merge;
	
	DynamicCommentClickListener(DynamicEventAdapter host,AtlasUserMerge atlasInfo){
		this.adapter = host;
		this.merge = atlasInfo;
	}

	@Override
	public void onClick(View v) {
		//获取评论按钮对应的容器，并保存在评论缓存变量中
		for (View headerView : adapter.viewStateMap.keySet()) {
			// The clicked view is matched by identity against each row's shareIcon in
			// viewStateMap, and nothing opens if none matches. The cast requires v to be an
			// ImageView.
			if ((ImageView) v == adapter.viewStateMap.get(headerView).shareIcon) {
				adapter.currentItemView = (RelativeLayout) headerView;
				// context must be a FragmentActivity for the cast below. The host
				// receives the reply under request code 8002.
				Intent intent = new Intent(adapter.context, DiscussActivity.class);
				// commentValue carries the atlas id, commenttype is 2, and activityname names the
				// requesting page.
				intent.putExtra("commentValue", merge.getAtlasId());
				intent.putExtra("commenttype", 2);
				intent.putExtra("activityname","DynamicEventFragment");
				((FragmentActivity) adapter.context).startActivityForResult(intent, PageBackTypeDate.ACTIVITY_RESULT_DISCUSS);
			}
		}
	}

}
