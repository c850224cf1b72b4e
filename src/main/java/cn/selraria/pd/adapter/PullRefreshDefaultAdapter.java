/*
 * Gives pull-to-refresh adapters a rounded default image, an image loader that uses it, and a
 * public loader slot. Both constructors run initDefaultImage after the superclass constructor,
 * since it reads the context the superclass stores.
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

/**
 * 默认adapter 添加默认图片的bitmap 和图片加载对象，以及 loader对象
 */
public abstract class PullRefreshDefaultAdapter<T> extends PullToRefreshListAdapter<T> {

    public Bitmap defaultBitmap = null;// 在实例中初始化

    /**
     * Stays null until setLoader is called after construction; subclasses check for null before
     * sending.
     */
    public ResponseCallback loader;  //在构造之后添加

    public ImageLoader imageLoader;

    public PullRefreshDefaultAdapter(final Context context, final PullToRefreshListView listView) {
        super(context, listView);
        initDefaultImage();
    }

    public PullRefreshDefaultAdapter(final Context context, final PullToRefreshListView listView, final LayoutInflater inflater) {
        super(context, listView, inflater);
        initDefaultImage();
    }

    private void initDefaultImage() {
        // Decodes a bundled drawable and rounds it, so missing images show this rounded default.
        defaultBitmap = ToastUtil.toRoundBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tmp_index_dynamic_today_img_1));
        imageLoader = ToastUtil.getImageLoader(context);
        // Every image this loader shows without its own bitmap falls back to the default set here.
        imageLoader.setDefaultBitmap(defaultBitmap);
    }

    public ResponseCallback getLoader() {
        return loader;
    }

    public void setLoader(ResponseCallback loader) {
        this.loader = loader;
    }
}
