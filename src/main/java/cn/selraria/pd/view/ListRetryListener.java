/*
 * Retry button handler that switches the adapter's pull view to refreshing; it loads nothing
 * itself.
 */
package cn.selraria.pd.view;

import android.view.View;

class ListRetryListener implements View.OnClickListener {
	final PullRefreshListAdapter adapter;

	ListRetryListener(final PullRefreshListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.pullRefreshView.setRefreshing(true);
	}

}
