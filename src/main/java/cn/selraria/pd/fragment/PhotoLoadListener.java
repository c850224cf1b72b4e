/*
 * Tracks an image load for the photo viewer. It shows and updates the owner's loading bar, puts
 * the finished bitmap into photoView, and on failure deletes the local file at the given path.
 */
package cn.selraria.pd.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;

import image.ImageLoadCallback;
import image.ImageLoadFailure;
import image.DisplayOptions;

class PhotoLoadListener extends ImageLoadCallback<View> {
    private final String path;
    final ShowPhotoFragment owner;

    PhotoLoadListener(ShowPhotoFragment baseactivity, String s) {
        super();
        owner = baseactivity;
        path = s;
    }

    @Override
    public void onLoadStarted(View view, String s, DisplayOptions displayoptions) {
        // Each load starts with the bar visible and at 0.
        super.onLoadStarted(view, s, displayoptions);
        owner.loadingBar.setVisibility(View.VISIBLE);
        owner.loadingBar.setProgress(0);
    }

    @Override
    public void onLoading(View view, String uri, DisplayOptions options, long total, long current) {
        super.onLoading(view, uri, options, total, current);
        // Progress is a percentage, shown only when the total is known. For example, 512 of 2048
        // bytes gives 25.
        if (total > 0) {
            owner.loadingBar.setProgress(Double.valueOf(current * 100.0 / total).intValue());
        }
    }

    @Override
    public void onLoadCompleted(View view, String s, Bitmap bitmap, DisplayOptions displayoptions, ImageLoadFailure imageloadfailure) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        owner.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        owner.loadingBar.setVisibility(View.GONE);
        owner.photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(View view, String s, Drawable drawable) {
        (new File(path)).delete();
        owner.loadingBar.setVisibility(View.GONE);
    }
}
