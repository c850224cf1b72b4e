/*
 * Routes the club-head picker's clicks: back closes the screen, while album and camera start the
 * host's imageChooser. The picked image is not handled here.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.R;

/**
 * 图像选择点击
 */
class ChoiceClubHeadClickListener implements View.OnClickListener{
	
	final ChoiceClubHeadActivity activity;
	
	ChoiceClubHeadClickListener(ChoiceClubHeadActivity host){
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_index_btn_back:
			activity.finish();
			break;
		case R.id.album:
			activity.imageChooser.startGalleryPick();
			break;
		case R.id.camera:
			activity.imageChooser.startCamera();
			break;

		// Any other id does nothing.
		default:
			break;
		}
	}
}
