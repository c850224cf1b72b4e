/*
 * Shows head images. A loaded bitmap is replaced by the rounded copy from ToastUtil.toRoundBitmap,
 * and a failed load goes to ToastUtil.addDefaltHead with the stored context, the view and 4097.
 * Neither override calls the base class.
 */
package cn.selraria.pd.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.selraria.pd.util.ToastUtil;

import image.DisplayOptions;
import image.ImageLoadCallback;
import image.ImageLoadFailure;

public class HeadBitmapLoadCallBack extends ImageLoadCallback<ImageView> {

	private Context context;

	public HeadBitmapLoadCallBack(Context context) {
		this.context = context;
	}

	@Override
	public void onLoadCompleted(ImageView headImage, String uri,
			Bitmap bitmap, DisplayOptions config, ImageLoadFailure from) {
		headImage.setImageBitmap(ToastUtil.toRoundBitmap(bitmap));
	}

	@Override
	public void onLoadFailed(ImageView headImage, String uri,
			Drawable drawable) {
		ToastUtil.addDefaltHead(context, headImage, 4097);
	}
}
