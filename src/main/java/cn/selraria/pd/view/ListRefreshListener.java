package cn.selraria.pd.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final PullRefreshListAdapter adapter;

	ListRefreshListener(final PullRefreshListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// refreshing is set before onLoad, so subclass code can tell this path apart from onPullUpToRefresh.
		this.adapter.refreshing = true;

		this.adapter.onLoad(adapter.getLoadParams(), adapter.getLoadCallback());
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// onPullUpToRefresh clears the flag before onLoadMore runs, so loaded data is treated as additional.
		this.adapter.refreshing = false;

		this.adapter.onLoadMore(adapter.getLoadParams(), adapter.getLoadCallback());
	}

}
