/*
 * Stand-in for the chat demo's PhotoView: an ImageView that reports each tap to its
 * OnPhotoTapListener, with the position of the last touch as fractions of its size. It does not
 * zoom.
 */
package com.easemob.chatuidemo.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float tapX;
    private float tapY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCliclkListener(final PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhotoTap(view, tapX, tapY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && getHeight() > 0) {
            tapX = event.getX() / getWidth();
            tapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }
}
