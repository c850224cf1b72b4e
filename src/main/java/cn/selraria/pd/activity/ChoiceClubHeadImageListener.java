/*
 * Receives a picked image for the club head. A path without a bitmap is returned to the caller at
 * once, while a bitmap is first saved to a temporary file by SaveBitmapThread.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import callback.ImagePickListener;
import cn.selraria.pd.util.ToastUtil;

/**
 * 图片选择响应
 */
class ChoiceClubHeadImageListener implements ImagePickListener{

	final ChoiceClubHeadActivity activity;
	
	ChoiceClubHeadImageListener(ChoiceClubHeadActivity host){
		this.activity = host;
	}

	@Override
	public void onImagePicked(Intent data, Bitmap bitmap, String path) {
		if (bitmap == null) {
			// With a null bitmap and an empty path nothing happens, and the screen stays open.
			if(!TextUtils.isEmpty(path)){
				Intent backIntent = new Intent();
				backIntent.putExtra("path", path);
				backIntent.setAction("user_action");
				// Result code 4097 with action user_action. ChoiceClubHeadItemListener returns the
				// same code with another action, so the caller tells the two apart by action.
				activity.setResult(4097, backIntent);
				activity.finish();
			}
		} else {
			// A bitmap goes to SaveBitmapThread with a temp path named from upload_club_head, while
			// the progress dialog shows.
			activity.progressDialog = ToastUtil.createDialog(activity, "正在加载图片...");
			activity.progressDialog.show();
			String targetPath = ToastUtil.getTempLargeHeadFileName(activity, "upload_club_head");
			activity.new SaveBitmapThread(activity, targetPath, bitmap).start();
		}
	}
}
