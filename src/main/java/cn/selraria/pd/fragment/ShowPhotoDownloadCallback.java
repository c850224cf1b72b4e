/*
 * Downloads the photo file and mirrors its progress on the owner's loading bar. When done, it
 * hands the file path to the image loader to show in photoView. On failure it shows the
 * placeholder resource.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;

class ShowPhotoDownloadCallback extends HttpCallback<File> {
    final ShowPhotoFragment owner;

    ShowPhotoDownloadCallback(ShowPhotoFragment baseactivity) {
        super();
        owner = baseactivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        owner.photoView.setImageResource(owner.placeholderRes);
        owner.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Uses long integer division and gives 0 when total is not positive. For example, 300 of
        // 1200 gives 25.
        owner.loadingBar.setProgress(Long.valueOf(total > 0 ? current * 100 / total : 0).intValue());
    }

    @Override
    public void onSuccess(HttpResponse2<File> httpresponse) {
        owner.loadingBar.setVisibility(View.GONE);
        // The downloaded File's absolute path is passed to the image loader rather than decoded
        // here.
        owner.imageLoader.display(owner.photoView, httpresponse.result.getAbsolutePath());
    }
}
