/*
 * Stand-in for the chat demo's PhotoViewAttacher: here only the type of the photo tap listener;
 * PhotoView reports the taps itself.
 */
package com.easemob.chatuidemo.widget.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {

        /** x and y are the tap's position as fractions of the view's width and height. */
        void onPhotoTap(View view, float x, float y);
    }
}
