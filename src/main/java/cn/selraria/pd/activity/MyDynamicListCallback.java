/*
 * Appends the dynamics from a my-dynamic-list response to MyDynamicActivity's adapter and redraws
 * the list.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.datatype.DynamicInfo;
import cn.selraria.pd.netif.GetMyDynamicListResponse;

import java.util.List;

class MyDynamicListCallback extends ResponseCallback{
    final MyDynamicActivity activity;
	MyDynamicListCallback(MyDynamicActivity activity, int requestCode) {
	    super(requestCode);
	    this.activity = activity;
	}
	
	@Override
	public void onFailureCode(int code) {
		super.onFailureCode(code);
	}

	@Override
	public void onSuccess(Object result) {
	    // The response is cast and checked for missing contents before use.
	    GetMyDynamicListResponse resp = (GetMyDynamicListResponse) result;
	    if (resp == null || resp.getContents() == null) {
	        return;
	    }
	    List<DynamicInfo> dynamicInfos = resp.getContents().getDynamicList();
	    // A null or empty list leaves the adapter untouched and skips the redraw.
	    if(dynamicInfos !=null && dynamicInfos.size()>0){
	    	activity.adapter.addDynamics(dynamicInfos);
	    	activity.adapter.notifyDataSetChanged();
	    }
	}
}
