/*
 * Opens the venue detail screen when a venue row is tapped, but only while a user session is
 * active; otherwise it shows a login tip. The venue is passed to GroundDetailActivity as JSON in
 * an intent extra.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;
import cn.selraria.pd.activity.GroundDetailActivity;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

class IndexGroundClickListener implements AdapterView.OnItemClickListener {
    final IndexGroundAdapter outerAdapter;

    IndexGroundClickListener(IndexGroundAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        if (!UserInfoStore.getInstance().getSessionActive()) {
        	ToastUtil.showLoginTip(outerAdapter.getContext());
        	return;
        }
        
        Intent intent = new Intent(outerAdapter.getContext(), GroundDetailActivity.class);
        
        // The item is looked up by the id argument rather than by position, and nothing opens when
        // it is null.
        VenueInfoVo el = outerAdapter.getItem((int)id);
        if (el != null) {
        	// The receiving activity must read the venue under this same extra key and parse it
        	// back from JSON.
        	intent.putExtra("venveInfo", JsonUtil.getGson().toJson(el));                        
        	// FLAG_ACTIVITY_NEW_TASK allows startActivity to be called from a context that is not
        	// an Activity.
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	outerAdapter.getContext().startActivity(intent);
        }
    }
    
}
