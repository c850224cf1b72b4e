package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultClubGetAltasClub;

/**
 * 获取图集列表网络回调
 */
class AtlasListCallback extends ResponseCallback{
	
	final AtlasListActivity activity;
	
	AtlasListCallback(AtlasListActivity host,int requestFlag){
		super(requestFlag);
		this.activity = host;
	}

	@Override
	public void onFailureCode(int errorCode) {
		// On failure the remind is shown with a null message before onRefreshComplete() runs on the list.
		activity.atlasAdapter.showRemind((String)null);
		activity.atlasList.onRefreshComplete();
		
	}

	@Override
	public void onSuccess(Object obj) {
		// A null result skips the whole update, including onRefreshComplete() on the list.
		if(obj!= null){
			ResultClubGetAltasClub result=(ResultClubGetAltasClub)obj;
			// clearIfRefreshing runs before appendItems so that a cleared list receives this page.
			activity.atlasAdapter.clearIfRefreshing();
			activity.atlasAdapter.setRefreshMode(result.contents.isFinish);
			activity.atlasAdapter.appendItems(result.contents.atlasUserActivityMergeList);
			activity.atlasList.onRefreshComplete();
		}
	}

}
