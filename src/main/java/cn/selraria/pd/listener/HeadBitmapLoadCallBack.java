package cn.selraria.pd.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.selraria.pd.util.Util;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class HeadBitmapLoadCallBack extends BitmapLoadCallBack<ImageView> {

	private Context context;

	public HeadBitmapLoadCallBack(Context context) {
		this.context = context;
	}

	@Override
	public void onLoadCompleted(ImageView headImage, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		headImage.setImageBitmap(Util.toRoundBitmap(bitmap));
	}

	@Override
	public void onLoadFailed(ImageView headImage, String uri,
			Drawable drawable) {
		Util.addDefaltHead(context, headImage, 4097);
	}
}
