/*
 * Shared base for the club list adapters. Each constructor runs the parent pull-to-refresh setup
 * and then prepares a round default bitmap and an image loader given that bitmap. It also holds
 * the response callback whose stored request the shown subclasses resend on refresh and load-more.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;

import app.api.ResponseCallback;
import image.ImageLoader;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseClubAdapter<T> extends PullToRefreshListAdapter<T> {

    public ResponseCallback loadCallback;

    // 初始化默认图片和图片加载器
    private void addFooterRemind() {
        // Reads the inherited context, which is why it runs only after super(...) in each
        // constructor.
        defaultBitmap = ToastUtil.toRoundBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.tmp_index_dynamic_today_img_1));
        imageLoader = ToastUtil.getImageLoader(context);
        imageLoader.setDefaultBitmap(defaultBitmap);
    }


    public ImageLoader imageLoader;
    public Bitmap defaultBitmap = null;

    public BaseClubAdapter(Context context, PullToRefreshListView listView) {
        super(context, listView);
        addFooterRemind();
    }

    public BaseClubAdapter(Context context, PullToRefreshListView listView,
                           LayoutInflater inflater) {
        super(context, listView, inflater);
        addFooterRemind();

    }


    /**
     * Returns the callback stored by setLoadCallback, or null before one is set.
     */
    public ResponseCallback addHeaderRemind() {

        return loadCallback;
    }

    public void setLoadCallback(ResponseCallback callback) {
        loadCallback = callback;
    }
}
