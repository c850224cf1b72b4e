/*
 * Base class shared by the club list adapters. It holds a public XUtilsCallBackListener, whose
 * stored request the subclasses' refresh handlers modify and repost. Both constructors prepare an
 * image loader whose default bitmap is a round version of a bundled drawable.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.RefreshListViewAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import image.ImageLoader;

/**
 * 会所基础适配器
 */
public abstract class ClubBaseAdapter<T> extends RefreshListViewAdapter<T>{
	
	//数据加载监听
	public XUtilsCallBackListener listener;
	
	/**
	 * Built once in initBitmapUtils and then set as the loader's default bitmap, so images fall
	 * back to the round placeholder.
	 */
	public Bitmap dafultHead = null;
	
	//图片加载管理器
	public ImageLoader bitmapUtils;
	
	public ClubBaseAdapter(Context ctx,PullToRefreshListView refreshView) {
		super(ctx, refreshView);
		initBitmapUtils();
	}

	public ClubBaseAdapter(Context ctx,PullToRefreshListView refreshView,LayoutInflater inflater) {
		super(ctx, refreshView, inflater);
		initBitmapUtils();
	}
	
	//加载图片管理器
	private void initBitmapUtils() {
		//初始化圆形默认头像
		dafultHead = ToastUtil.toRoundBitmap(BitmapFactory.decodeResource(ctx.getResources(),
						R.drawable.tmp_index_dynamic_today_img_1));
		//初始化图片管理器
		bitmapUtils = ToastUtil.getImageLoader(ctx);
		// ctx is available here only because the super constructor has already run before
		// initBitmapUtils is called.
		bitmapUtils.setDefaultBitmap(dafultHead);
	}
	
	public XUtilsCallBackListener getListener() {
		return listener;
	}

	public void setListener(XUtilsCallBackListener listener) {
		this.listener = listener;
	}
}
