/*
 * Retry button handler that only calls setRefreshing(true) on the adapter's pull view; it loads no
 * data itself.
 */
package cn.selraria.pd.view;

import android.view.View;

class SimpleRetryListener implements View.OnClickListener {

	final SimpleRefreshAdapter adapter;

	/**
	 *构造函数
	 * 
	 * @param adapter
	 *            SimpleRefreshAdapter
	 */
	SimpleRetryListener(final SimpleRefreshAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		this.adapter.pullRefreshView.setRefreshing(true);
	}

}
