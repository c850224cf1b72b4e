package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultUserSearchFriendByKey;

/**
 * 搜索网络回调
 */
class AddFriendSearchCallback extends ResponseCallback{
	final AddFriendSearchActivity activity;
	
	AddFriendSearchCallback (AddFriendSearchActivity host, int request){
		super(request);
		this.activity = host;
	}
	
	@Override
	public void onFailureCode(int errorCode) {
		super.onFailureCode(errorCode);
		// On failure the adapter shows its remind with a null message. Like the success path, this
		// ends by calling onRefreshComplete() on the list.
		activity.searchAdapter.showRemind((String)null);
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onSuccess(Object obj) {
		// A null result or a null user list leaves the items and the shown count unchanged.
		if(obj!= null){
			ResultUserSearchFriendByKey result=(ResultUserSearchFriendByKey)obj;
			if(result.contents.userInfoList!=null){
				activity.searchAdapter.setItems(result.contents.userInfoList);
				activity.showResultCount(result.contents.userInfoList.size());
			}			
		}
		
		activity.listView.onRefreshComplete();
	}

}
