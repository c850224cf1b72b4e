/*
 * Base adapter that pairs a pull-to-refresh list with placeholder views for the initial, empty and
 * error states. While the item list is empty it reports a single row and fills it with a container
 * sized to the list, whose content showRemind swaps between the empty and error views. Otherwise
 * each row comes from the subclass's getItemView. The refresh listener toggles the refreshing
 * flag, which decides whether error text goes to the header or footer strip and whether the clear
 * methods drop the current items.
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

import cn.selraria.pd.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshListAdapter<T> extends BaseAdapter {
	
	public Context context;
	PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	public LayoutInflater inflater;
	private LinearLayout headerLayout;
	private TextView headerText;
	private LinearLayout footerLayout;
	private TextView footerText;
	private RelativeLayout contentContainer;
	private List<T> items = new ArrayList<T>();
	/**
	 * True after a pull from the start and false after a pull from the end; read by showRemind and
	 * the clear methods.
	 */
	public boolean refreshing = false;
	private View errorView;
	private View emptyView;
	private View initView;
	private TextView errorText;
	
	/**
	 * Both default to false, so header or footer error text stays hidden until a subclass sets
	 * them.
	 */
	public boolean showHeaderRemind;
	public boolean showFooterRemind;
	
	public PullToRefreshListAdapter(
			Context context, PullToRefreshListView pullToRefreshListView) {
		this(context, pullToRefreshListView, null);
	}
	
	/**
	 * Must be called after construction; the header and footer strips are already added to the
	 * list by then.
	 */
	public void bindAdapter(){
		listView.setAdapter(this);
	}
	
	public PullToRefreshListAdapter(Context context,
			PullToRefreshListView pullToRefreshListView,
			LayoutInflater inflater) {
		super();
		this.inflater = inflater == null ? LayoutInflater.from(context)
				: inflater;
		this.context = context;
		
		this.pullToRefreshListView = pullToRefreshListView;
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(new RefreshListener());
		
		// The header and footer strips are added before the placeholder views are built, and
		// buildContainer later reads the header's height.
		addHeaderRemind();
		addFooterRemind();
		
		// These factory methods can be overridden and run inside this constructor, before any
		// subclass field initializers, so overrides must not rely on subclass fields;
		// createErrorView also sets errorText.
		initView = createInitView();
		emptyView = createEmptyView();
		errorView = createErrorView();
		// One LayoutParams object is shared by all three placeholder views.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if(initView != null) {
			initView.setLayoutParams(params);
		}
		if(emptyView != null) {
			emptyView.setLayoutParams(params);
		}
		if(errorView != null) {
			errorView.setLayoutParams(params);
		}
	}
	
	private LinearLayout addHeaderRemind() {
		if (headerLayout == null) {
			headerLayout = (LinearLayout) inflater.inflate(
					R.layout.pull_to_refresh_header_remind, null);
			headerText = (TextView) headerLayout.findViewById(R.id.text);
			listView.addHeaderView(headerLayout);
		}
		return headerLayout;
	}
	
	private LinearLayout addFooterRemind() {
		if (footerLayout == null) {
			footerLayout = (LinearLayout) inflater.inflate(
					R.layout.pull_to_refresh_footer_remind, null);
			footerText = (TextView) footerLayout.findViewById(R.id.text);
			listView.addFooterView(footerLayout);
		}
		return footerLayout;
	}
	
	public RelativeLayout buildContainer() {
		if (contentContainer == null) {
			
			contentContainer = new RelativeLayout(context);
			// The init view is added only when the container is first created; showRemind later
			// removes it.
			if(initView != null) {
				contentContainer.addView(initView);
				onInitViewAttached(initView);
			}
		}
		ListView listView = getListView();
		ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
		// Example: a 1000px list with a 40px header strip gives 1000 - 80 + 1 = 921px; before the
		// list is laid out both heights are 0, so the container is 1px tall.
		int height = listView.getHeight() - 2 * headerLayout.getHeight() + 1;
		if(layoutParams == null) {
			// AbsListView.LayoutParams is used because the container is returned as a list row.
			layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			layoutParams.height = height;
		}
		contentContainer.setLayoutParams(layoutParams);
		return contentContainer;
	}
	
	public List<T> getItems() {
		return items;
	}
	
	public void appendItems(List<T> items) {
		if (items != null && !items.isEmpty()) {
			this.items.addAll(items);
		}
		// 数据为空时显示空视图
		if (this.items.size() == 0) {
			// This check runs after adding, so a null or empty batch into an empty adapter shows
			// the empty view, while one into a non-empty adapter only triggers the notify.
			showRemind(null);
		}
		notifyDataSetChanged();
	}
	
	public void setItems(List<T> items) {
		this.items.clear();
		appendItems(items);
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	public ListView getListView() {
		return listView;
	}
	
	public LayoutInflater getInflater() {
		return inflater;
	}
	
	public PullToRefreshListView getPullToRefreshListView() {
		return pullToRefreshListView;
	}
	
	public Context getContext() {
		return context;
	}
	
	public int getItemViewType(int position) {
		// Type 0 is the state container and 1 is an item row, so recycling never passes the
		// container to getItemView.
		return items.isEmpty() ? 0 : 1;
	}
	
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getCount() {
		// An empty list still reports one row, which getView fills with the container.
		return items.isEmpty() ? 1 : items.size();
	}

	@Override
	public final T getItem(int position) {
		// Returns null for the single placeholder row.
		return items.isEmpty() ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// 空或者错误，全部使用contentContainer
		if (items.isEmpty()) {
			return buildContainer();
		} else {
			return getItemView(position, convertView);
		}
	}
	
	public abstract View getItemView(int position, View convertView);
	
	public void addHeader(View view) {
		listView.addHeaderView(view);
	}
	
	public void addFooter(View view) {
		listView.addFooterView(view);
	}
	
	/**
	 * 在刷新的情况下，刷新之前先清空
	 */
	public void clearIfRefreshing() {
		if (refreshing) {
			items.clear();
			notifyDataSetChanged();
		}
	}
	
	public void clearAndNotify(boolean clear, boolean notify){
		// An active refresh clears the items even when clear is false.
		if(clear || refreshing){
			items.clear();
		}
		if(notify){
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 显示错误信息
	 */
	public void showRemind(String errorMsg) {
		// Both strips are hidden first, so text shown by an earlier call disappears unless this
		// call sets it again.
		headerText.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		if (contentContainer == null) {
			contentContainer = buildContainer();
		}
		contentContainer.removeAllViews();
		// A null message shows the empty view whatever items are held.
		if (errorMsg == null) {
			if(emptyView != null) {
				contentContainer.addView(emptyView);
				onEmptyViewAttached(emptyView);
			}
		} else {
			// 在刷新的情况,如果之前有数据,就直接显示数据
			if (items.isEmpty() && errorView != null) {
				if (errorText != null) {
					errorText.setText(errorMsg);
				}
				contentContainer.addView(errorView);
				onErrorViewAttached(errorView);
			} else {
				// With items still held, the message goes into the header strip during a refresh
				// or the footer strip otherwise, each only if its show flag is set.
				if (refreshing) {
					if(showHeaderRemind) {
						headerText.setText(errorMsg);
						headerText.setVisibility(View.VISIBLE);
					}
				} else {
					if(showFooterRemind) {
						footerText.setText(errorMsg);
						footerText.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
	public View createEmptyView() {
		View emptyView = getInflater().inflate(R.layout.pull_to_refresh_empty_view, null);
		Button retryButton = (Button) emptyView.findViewById(R.id.id_button);
		retryButton.setOnClickListener(retryListener);
		return emptyView;
	}
	
	public View createErrorView() {
		
		View errorView = getInflater().inflate(R.layout.pull_to_refresh_error_view, null);
		errorText = (TextView) errorView.findViewById(R.id.id_textview);
		Button retryButton = (Button) errorView.findViewById(R.id.id_button);
		retryButton.setOnClickListener(retryListener);
		return errorView;
	}
	
	public View createInitView() {
		View initView = getInflater().inflate(R.layout.pull_to_refresh_init_view, null);
		return initView;
	}
	
	private View.OnClickListener retryListener = new ErrorRetryClickListener();
	
	public void setRefreshMode(int mode){
		// 0 selects both directions, 1 selects pull from the start only, and any other value
		// disables pulling.
		if(mode == BOTH){
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		else if(mode == PULL_FROM_START){
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		else {
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}
	
	/**
	 * 刷新事件的监听
	 */
	private class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		/**
		 * The flag is set before the hook runs, so onRefreshStart already sees refreshing as true.
		 * onPullUpToRefresh clears it before onRefreshEnd.
		 */
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshing = true;
			onRefreshStart();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshing = false;
			onRefreshEnd();
		}
	};
	
	public void onRefreshStart() {
	}
	
	public void onRefreshEnd() {
	}
	
	public void onEmptyViewAttached(View emptyView) {
	
	}
	
	public void onErrorViewAttached(View errorView) {
	
	}
	
	public void onInitViewAttached(View initView) {
		
	}
	
	private class ErrorRetryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Puts the pull-to-refresh view into its refreshing state.
			pullToRefreshListView.setRefreshing(true);
		}
	}
	
	public static final int BOTH = 0;
	public static final int PULL_FROM_START = BOTH + 1;
	
}
