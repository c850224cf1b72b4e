/*
 * A tap anywhere on the photo finishes the host activity, which closes the viewer.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import com.easemob.chatuidemo.widget.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ShowPhotoFragment owner;

    PhotoTapFinishListener(ShowPhotoFragment baseactivity) {
        owner = baseactivity;
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        owner.getActivity().finish();
    }
}
