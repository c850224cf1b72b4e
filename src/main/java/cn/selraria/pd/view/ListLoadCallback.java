/*
 * Handles the reply to a list load for a PullRefreshListAdapter by reading and writing the
 * adapter's fields directly. Both outcomes first reset the adapter's state and end the
 * pull-to-refresh animation. A failure shows the network-error view when nothing is listed, else a
 * message. A success either adds the parsed rows, shows the empty view or shows a message, and
 * always ends by asking the adapter to redraw.
 */
package cn.selraria.pd.view;

import android.util.Log;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;

import java.util.List;

/**
 * Default load callback of PullRefreshListAdapter: shows the reply's rows or the state views.
 */
class ListLoadCallback extends HttpCallback<String> {
	/**
	 * Shared with the adapter; every callback writes into its items and views.
	 */
	final PullRefreshListAdapter adapter;

	ListLoadCallback(final PullRefreshListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		adapter.resetState();
		adapter.pullRefreshView.onRefreshComplete();
		// With nothing to show, the network-error view fills the placeholder; otherwise a toast.
		if (adapter.items.isEmpty() && !adapter.suppressEmpty) {
			adapter.contentLayout.addView(adapter.createNetErrorView(adapter.context, adapter.inflater), adapter.contentParams);
			adapter.onErrorViewDetached(adapter.netErrorView);
			adapter.onError(error, msg);
			adapter.notifyDataSetChanged();
		} else {
			adapter.showMessage(adapter.context.getResources().getString(R.string.http_error));
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> rs) {
		adapter.resetState();
		adapter.pullRefreshView.onRefreshComplete();
		if (rs.statusCode == 200) {
			Log.d("XUtilsHttpUtil", rs.result);
			// A parse that yields null shows the empty-dynamic message, and a non-zero type shows
			// the server's message; both leave items as they were.
			Result ret = JsonUtil.getGson().fromJson(rs.result, Result.class);
			if (ret == null) {
				adapter.showMessage(adapter.context.getResources().getString(R.string.index_page_dynamic_empty));
			} else if (ret.type != 0) {
				adapter.showMessage(ret.message);
			} else {
				// A pull-down replaces the rows, a pull-up appends to them.
				if (adapter.refreshing) {
					adapter.items.clear();
				}
				// A null from loadData leaves items untouched; an empty list shows the empty view
				// only when nothing at all is listed.
				List newData = adapter.loadData(rs);
				if (newData != null) {
					if (newData.size() == 0) {
						if (adapter.items.isEmpty() && adapter.emptyView != null && !adapter.suppressEmpty
								&& adapter.contentLayout != null) {
							adapter.contentLayout.addView(adapter.emptyView, adapter.contentParams);
							adapter.onViewHidden(adapter.emptyView);
						}
					} else {
						adapter.items.addAll(newData);
					}
				}
				// onDataReceived gets the whole list, old and new rows together, and only when it
				// is not empty.
				if (adapter.items.size() > 0) {
					adapter.onDataReceived(adapter.items);
				}
			}
		} else {
			adapter.showMessage(adapter.context.getResources().getString(R.string.http_error));
		}
		// Runs on every success path, message cases included, so the list redraws after
		// items.clear().
		adapter.notifyDataSetChanged();
	}
}
