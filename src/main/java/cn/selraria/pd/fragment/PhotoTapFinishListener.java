package cn.selraria.pd.fragment;

import android.view.View;

/**
 * Any tap on the photo closes the hosting activity, wherever the tap lands.
 */
class PhotoTapFinishListener implements com.easemob.chatuidemo.widget.photoview.c_2.d_2 {
    final ShowPhotoFragment owner;

    PhotoTapFinishListener(ShowPhotoFragment baseactivity) {
        owner = baseactivity;
    }

    @Override
    public void a(View view, float v, float v1) {
        owner.getActivity().finish();
    }
}
