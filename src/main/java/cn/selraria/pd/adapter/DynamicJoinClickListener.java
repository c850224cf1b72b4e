/*
 * Opens the share board for one atlas entry, or shows a login prompt when no session is active.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

/**
 * 加入点击
 */
class DynamicJoinClickListener implements View.OnClickListener{
	
	final DynamicEventAdapter adapter;
	
	private final AtlasUserMerge merge;
	
	DynamicJoinClickListener(DynamicEventAdapter host,AtlasUserMerge atlasInfo){
		this.adapter = host;
		this.merge = atlasInfo;
	}

	@Override
	public void onClick(View v) {
		boolean hasActive = UserInfoStore.getInstance().getSessionActive();
		if (!hasActive) {
			ToastUtil.showLoginTip(adapter.context);
		} else {
			// The atlas id is given to shareHelper before the board opens.
			adapter.shareHelper.shareDynamic(adapter.context,merge.getAtlasId());
			adapter.shareHelper.openShareBoard();
		}
	}

}
