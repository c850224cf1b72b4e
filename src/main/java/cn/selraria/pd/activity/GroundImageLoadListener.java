/*
 * Shows the venue image in its ImageView and keeps a bitmap in the activity's placeholderBitmap.
 * The share branch of GroundDetailClickListener uses that bitmap as its preview.
 */
package cn.selraria.pd.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import image.ImageLoadCallback;
import image.ImageLoadFailure;
import cn.selraria.pd.R;
import image.DisplayOptions;

class GroundImageLoadListener extends ImageLoadCallback<ImageView> {
    final GroundDetailActivity activity;

    GroundImageLoadListener(GroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCompleted(ImageView view, String url, Bitmap bitmap, DisplayOptions config, ImageLoadFailure from) {

        // The loaded bitmap is shown and also kept as the share preview.
        view.setImageBitmap(bitmap);
        //加载的图像用作分享图像
        activity.placeholderBitmap = bitmap;
    }



    @Override
    public void onLoadFailed(ImageView view, String urls, Drawable drawable) {
        // On failure a bundled drawable is shown and also decoded into placeholderBitmap, so a
        // share after a failed load still has a preview.
        view.setImageResource(R.drawable.tmp_index_dynamic_img_4);
        //默认图像用作分享图像
        activity.placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tmp_index_dynamic_img_4);
    }

}
