/*
 * Closes the host atlas list activity when the attached view is clicked, whatever that view is.
 */
package cn.selraria.pd.activity;

import android.view.View;

/**
 * 退出按钮点击响应
 */
class AtlasListBackListener implements View.OnClickListener{
	
	final AtlasListActivity activity;
	
	AtlasListBackListener(AtlasListActivity host){
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
