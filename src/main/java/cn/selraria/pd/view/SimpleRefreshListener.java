/*
 * Routes pull gestures to a SimpleRefreshAdapter, setting its refreshing flag before it calls
 * onPullDown or onPullUp. clearIfRefreshing, refreshItems and showMessage then read the flag to
 * tell a pull-down reload from a pull-up load.
 */
package cn.selraria.pd.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新回调
 */
class SimpleRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

	final SimpleRefreshAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            SimpleRefreshAdapter
	 */
	SimpleRefreshListener(final SimpleRefreshAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPullDownToRefresh(
	        PullToRefreshBase<ListView> refreshView) {
		this.adapter.refreshing = true;

		this.adapter.onPullDown();
	}

	@Override
	public void onPullUpToRefresh(
	        PullToRefreshBase<ListView> refreshView) {
		this.adapter.refreshing = false;

		this.adapter.onPullUp();
	}

}
