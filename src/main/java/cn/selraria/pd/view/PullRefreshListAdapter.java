/*
 * Abstract pull-to-refresh list adapter that shows subclass rows from an item list, or one
 * placeholder row when the list is empty. The placeholder is a RelativeLayout holding the init
 * view or, after showMessage, the error view. Pull gestures reach it through ListRefreshListener,
 * which sets refreshing and then calls onLoad or onLoadMore with one shared HttpClient2 and one
 * shared load callback. Row view type 0 is kept for the placeholder, and subclass row types are
 * shifted up by one.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.selraria.pd.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;

import app.httpdata.HttpResponse2;
import app.callback.HttpCallback;
import app.http.HttpClient2;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拉刷新列表适配器
 */
public abstract class PullRefreshListAdapter<T> extends BaseAdapter {

	public boolean footerRemindEnabled;

	public boolean headerRemindEnabled;

	private ListView listView;

	PullToRefreshListView pullRefreshView;

	private View initView;

	RelativeLayout contentLayout;

	View emptyView;

	private TextView errorText;

	private TextView headerText;

	private TextView footerText;

	private LinearLayout headerLayout;

	private LinearLayout footerLayout;

	private View errorView;

	View netErrorView;

	/**
	 * Backing list for the rows; getItems hands out this same list, so callers that change it must
	 * call notifyDataSetChanged themselves.
	 */
	List<T> items = new ArrayList<T>();

	/**
	 * Set true on pull-down and false on pull-up by ListRefreshListener, before onLoad or
	 * onLoadMore runs.
	 */
	boolean refreshing = false;

	private HttpCallback<String> loadCallback = null;

	private HttpClient2 loadParams = null;

	/**
	 * When true the placeholder row shrinks to the dp30 dimension with no child views, and
	 * showMessage uses a toast instead of the error view.
	 */
	boolean suppressEmpty = false;

	/**
	 * Placeholder height override in pixels; zero or less means getContentLayout derives the
	 * height from the list view.
	 */
	private int fixedHeight = 0;

	/**
	 * Shared layout params for views placed inside contentLayout; the constructor sets their
	 * height to fixedHeight when it is positive, and setFixedHeight does not update them later.
	 */
	RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * createEmptyView and createErrorView attach it to their retry buttons.
	 */
	private View.OnClickListener retryListener = new ListRetryListener(this);

	
	public PullRefreshListAdapter(Context context,
			PullToRefreshListView pullRefreshView, LayoutInflater inflater,
			final int fixedHeight) {
		this.fixedHeight = fixedHeight;

		if (this.fixedHeight > 0) {
			this.contentParams.height = this.fixedHeight;
		}

		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}

		// inflater and listView must be assigned before setupHeader and setupFooter, which inflate
		// with this.inflater and add to this.listView.
		this.inflater = inflater;
		this.context = context;
		this.pullRefreshView = pullRefreshView;
		this.listView = this.pullRefreshView.getRefreshableView();

		// Pull gestures on the view are routed through ListRefreshListener into onLoad and
		// onLoadMore.
		this.pullRefreshView.setOnRefreshListener(new ListRefreshListener(this));

		this.setupHeader();
		this.setupFooter();

		// These factory methods can be overridden and run during construction, so an override runs
		// before the subclass's own field initializers.
		this.initView = createInitView();
		this.emptyView = createEmptyView(context, inflater);
		this.errorView = this.createErrorView(context, inflater);

		// getInitialData is bound by the same constructor rule; a null or empty result leaves
		// items empty, so the placeholder row shows.
		List<T> initialData = this.getInitialData();

		if (initialData != null && initialData.size() > 0) {
			this.items.addAll(initialData);
		}
	}

	public boolean isRefreshing() {
		return this.refreshing;
	}

	public void setFixedHeight(final int fixedHeight) {
		this.fixedHeight = fixedHeight;
	}

	public void setSuppressEmpty(final boolean suppress) {
		this.suppressEmpty = suppress;
	}

	/**
	 * Builds the placeholder row on the first call and resizes it on every call; getView calls it
	 * each time the list is empty.
	 */
	public RelativeLayout getContentLayout() {
		if (this.contentLayout == null) {
			this.contentLayout = new RelativeLayout(this.context);

			if (this.initView != null) {
				this.contentLayout.addView(this.initView,
						this.contentParams);
			}
		}

		ViewGroup.LayoutParams contentLayoutParams = this.contentLayout
				.getLayoutParams();
		// The list height minus twice the header height plus one; an 800 px list with a 50 px
		// header gives 701 px. Before layout both heights are 0, which gives 1 px.
		int contentLayoutHeight = this.listView.getHeight()
				- this.headerLayout.getHeight() * 2 + 1;

		// The row sits directly in a ListView, so new params must be AbsListView.LayoutParams.
		if (contentLayoutParams == null) {
			contentLayoutParams = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, contentLayoutHeight);
		}
		else {
			contentLayoutParams.height = contentLayoutHeight;
		}

		// A positive fixedHeight replaces the derived height.
		if (this.fixedHeight > 0) {
			contentLayoutParams.height = this.fixedHeight;
		}

		// Suppression is applied last, so it wins over fixedHeight, and it drops every child,
		// including the init view.
		if (this.suppressEmpty) {
			contentLayoutParams.height = context.getResources()
					.getDimensionPixelSize(R.dimen.dp30);
			this.contentLayout.removeAllViews();
		}

		this.contentLayout.setLayoutParams(contentLayoutParams);

		// onViewShown fires on every call, not only the first, so the hook may run many times for
		// the same init view.
		if (this.initView != null && !this.suppressEmpty) {
			this.onViewShown(this.initView);
		}
		
		return this.contentLayout;
	}


	public ListView getListView() {
		return this.listView;
	}


	private LinearLayout setupHeader() {

		if (this.headerLayout == null) {

			this.headerLayout = (LinearLayout) this.inflater.inflate(
					R.layout.pull_to_refresh_header_remind, null);
			this.headerText = (TextView) this.headerLayout
					.findViewById(R.id.text);

			this.listView.addHeaderView(this.headerLayout);
		}

		return this.headerLayout;
	}


	private LinearLayout setupFooter() {
		if (this.footerLayout == null) {
			this.footerLayout = (LinearLayout) this.inflater.inflate(
					R.layout.pull_to_refresh_footer_remind, null);
			this.footerText = (TextView) this.footerLayout
					.findViewById(R.id.text);

			this.listView.addFooterView(this.footerLayout);
		}

		return this.footerLayout;
	}


	Context context;

	LayoutInflater inflater;

	public LayoutInflater getInflater() {
		return this.inflater;
	}

	public List<T> getItems() {
		return this.items;
	}

	public Context getContext() {
		return this.context;
	}

	public PullRefreshListAdapter(Context context,
			PullToRefreshListView pullRefreshView) {
		this(context, pullRefreshView, null);
	}

	public PullRefreshListAdapter(final Context context,
			final PullToRefreshListView pullRefreshView,
			LayoutInflater inflater) {

		this(context, pullRefreshView, inflater, 0);
	}

	public final void attachAdapter() {
		listView.setAdapter(this);
	}

	@Override
	public final int getCount() {
		// An empty list still reports one row, which getView fills with the placeholder.
		return this.items.isEmpty() ? 1 : this.items.size();
	}

	@Override
	public final T getItem(int position) {
		// Returns null for the placeholder row.
		return this.items.isEmpty() ? null : this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// Placeholder rows ignore convertView; they use view type 0, so the list never hands a
		// placeholder to createItemView for reuse.
		if (this.items.isEmpty()) {
			return this.getContentLayout();
		}

		return createItemView(position, convertView);
	}


	/**
	 * Called only when items is non-empty; position indexes items, and convertView is a recycled
	 * row of the same view type.
	 */
	public abstract View createItemView(int position, View convertView);

	public void showMessage(String message) {
		this.showMessage(message, false);
	}

	/**
	 * Shows the message as the placeholder's error view or, when rows exist or the error view is
	 * missing or suppressed, as a long toast. A null message is ignored. With replace set and an
	 * error view present, items are cleared first, which leads to the error-view branch unless
	 * suppressEmpty is set.
	 */
	public void showMessage(String message, boolean replace) {
		if (message == null) {
			return;
		}

		if (replace && this.errorView != null) {
			this.items.clear();
		}

		if (this.items.isEmpty() && this.errorView != null
				&& !this.suppressEmpty) {

			// Added with contentParams, so the error view fills contentLayout or takes the
			// fixedHeight given at construction.
			this.contentLayout.addView(this.errorView, this.contentParams);
			this.errorText.setText(message);
			this.onViewAttached(this.errorView);
		}
		else {
			Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Hides both remind texts and empties the placeholder; contentLayout may not exist yet because
	 * getContentLayout builds it lazily.
	 */
	final void resetState() {
		this.headerText.setVisibility(View.GONE);
		this.footerText.setVisibility(View.GONE);
		if (this.contentLayout != null) {
			this.contentLayout.removeAllViews();
		}
	}

	public void setPullMode(int mode) {

		// Mode 0 enables pulling from both ends, 1 only pull-down, and any other value, such as 2
		// or -1, disables pulling.
		if (mode == 0) {
			pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		else if (mode == 1) {
			pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		else {
			pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	/**
	 * No-op hook called on pull-down with the shared objects from getLoadParams and
	 * getLoadCallback; refreshing is already true.
	 */
	public void onLoad(HttpClient2 params,
			HttpCallback<String> callback) {
	}

	/**
	 * No-op hook for pull-up with the same shared params and callback; refreshing is already
	 * false.
	 */
	public void onLoadMore(HttpClient2 params,
			HttpCallback<String> callback) {
	}

	public void setLoadCallback(HttpCallback<String> callback) {
		// A null callback is ignored, which keeps the current one.
		if (callback != null) {
			this.loadCallback = callback;
		}
	}

	public final HttpCallback<String> getLoadCallback() {
		// Creates a ListLoadCallback bound to this adapter once and reuses it for every later load
		// unless setLoadCallback replaces it.
		if (this.loadCallback == null) {
			this.loadCallback = new ListLoadCallback(
					this);
		}

		return this.loadCallback;
	}

	public final HttpClient2 getLoadParams() {
		// Creates one HttpClient2 lazily and passes it to both onLoad and onLoadMore, so anything
		// set on it persists between loads.
		if (this.loadParams == null) {
			this.loadParams = new HttpClient2();
		}

		return this.loadParams;
	}


	@Override
	public final int getItemViewType(int position) {
		// Shifts subclass types up by one so type 0 stays with the placeholder; with getTypeCount
		// 2, getItemType values 0 and 1 become view types 1 and 2.
		return this.items.isEmpty() ? 0 : this.getItemType(position) + 1;
	}


	@Override
	public final int getViewTypeCount() {
		// Adds one type for the placeholder; a getTypeCount below 1 is rejected with a
		// RuntimeException.
		final int typeCount = this.getTypeCount();

		if (typeCount < 1) {
			throw new RuntimeException(
					"getTypeCount return value can't less 1");
		}

		return typeCount + 1;
	}


	public int getTypeCount() {
		return 1;
	}


	/**
	 * Must return a value from 0 to getTypeCount() minus one, so the shifted result stays below
	 * getViewTypeCount.
	 */
	public int getItemType(int position) {
		return 0;
	}

	public void onError(HttpException ex, String strMsg) {
	}

	public List<T> loadData(HttpResponse2<String> response) {
		return null;
	}

	public View createInitView() {
		return this.getInflater()
				.inflate(R.layout.pull_to_refresh_init_view, null);
	}

	public View createEmptyView(Context context,
			final LayoutInflater inflater) {

		// Both parameters go unused; inflation goes through getInflater, and the retry button
		// shares the adapter's retry listener.
		View v =
				this.getInflater()
						.inflate(R.layout.pull_to_refresh_empty_view,
								null);
		Button retryButton = (Button) v.findViewById(R.id.id_button);
		retryButton.setOnClickListener(this.retryListener);
		return v;
	}

	public View createErrorView(final Context context,
			final LayoutInflater inflater) {

		View v =
				this.getInflater()
						.inflate(R.layout.pull_to_refresh_error_view,
								null);
		// errorText is assigned only here, and showMessage writes to it whenever it shows the
		// error view, so an override that returns another view needs to assign it too.
		this.errorText = (TextView) v.findViewById(R.id.id_textview);
		Button retryButton = (Button) v.findViewById(R.id.id_button);
		retryButton.setOnClickListener(this.retryListener);
		return v;
	}


	final View createNetErrorView(final Context context,
			final LayoutInflater inflater) {

		// Inflates the network error view once and returns the cached instance afterwards.
		if (this.netErrorView == null) {
			this.netErrorView =
					this.getInflater()
							.inflate(
									R.layout.pull_to_refresh_net_error_view,
									null);
			Button retryButton =
					(Button) this.netErrorView
							.findViewById(R.id.id_button);
			retryButton.setOnClickListener(this.retryListener);

		}

		return this.netErrorView;
	}


	final void onErrorViewDetached(final View view) {
	
	}


	/**
	 * Called from getContentLayout each time the init view is shown while suppressEmpty is false.
	 */
	public void onViewShown(View view) {

	}

	public void onViewHidden(View view) {

	}

	/**
	 * Called from showMessage after the error view is added and its text set.
	 */
	public void onViewAttached(View view) {

	}

	public void onDataReceived(List<T> data) {

	}

	/**
	 * Runs from the constructor; the returned items become the first rows.
	 */
	public List<T> getInitialData() {
		return null;
	}

}
