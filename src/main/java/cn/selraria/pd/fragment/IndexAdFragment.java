/*
 * Fills a pull-to-refresh list with recommended entries. The inflated list is the whole view. An
 * image loader is set up with six threads, memory and disk caching, and RGB_565 bitmaps capped at
 * the screen size. AdRecommendAdapter then gets an IndexAdCallback wrapping a page 0 request
 * before it is bound and the list is set refreshing.
 */
package cn.selraria.pd.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendIndexGetIndexRecommendInfo;
import image.DisplayOptions;
import image.ImageLoaderHelper;
import image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IndexAdFragment extends StatedFragment{
	
	/**
	 * UI
	 */
	PullToRefreshListView refreshList;
	

	AdRecommendAdapter listAdapter;
	
	/**
	 * 图片处理
	 */
	private ImageLoader imageOptionsBuilder;
	private DisplayOptions displayOptions;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root of index_page_dynamic is cast straight to PullToRefreshListView, so the layout
		// must keep that list as its root.
		refreshList = (PullToRefreshListView) inflater.inflate(
				R.layout.index_page_dynamic, container, false);

		imageOptionsBuilder = new ImageLoader(getActivity());
		imageOptionsBuilder.configThreadPoolSize(6);
		imageOptionsBuilder.configMemoryCacheEnabled(true);
		imageOptionsBuilder.configDiskCacheEnabled(true);
		displayOptions = new DisplayOptions();
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap memory
		// but dropping transparency.
		displayOptions.setBitmapConfig(Bitmap.Config.RGB_565);
		displayOptions.setBitmapMaxSize(ImageLoaderHelper.getScreenSize(getActivity()));
		listAdapter = new AdRecommendAdapter(getActivity(), refreshList, inflater);

		SendIndexGetIndexRecommendInfo params = new SendIndexGetIndexRecommendInfo();
		params.setPage(0);

		ResponseCallback callback = new IndexAdCallback(this, params.action);
		callback.setRequest(params);
		// The load callback is given to the adapter before bindAdapter and setRefreshing run.
		listAdapter.setLoadCallback(callback);

		listAdapter.bindAdapter();
		refreshList.setRefreshing(true);
		return refreshList;
	}
}
