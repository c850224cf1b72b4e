/*
 * Abstract pull-to-refresh list adapter that renders subclass rows from an item list, or one
 * placeholder row holding the init, empty or error view when the list is empty.
 * SimpleRefreshListener sets refreshing and calls the onPullDown or onPullUp hook; the subclass
 * loads data and hands it back through appendItems, replaceItems or refreshItems. showMessage
 * decides where a message lands: the empty view, the error view, the header remind text after a
 * pull-down, or the footer remind text otherwise.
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

/**
 * 列表刷新适配器
 */
public abstract class SimpleRefreshAdapter<T> extends BaseAdapter {

	/**
	 * Lets showMessage put a message in the footer remind text when rows exist and the last pull
	 * was not a pull-down.
	 */
	public boolean footerRemindEnabled;

	/**
	 * 是否启用头部提醒
	 */
	public boolean headerRemindEnabled;

	private ListView listView;

	PullToRefreshListView pullRefreshView;

	private View initView;

	private RelativeLayout contentLayout;

	private View emptyView;

	private TextView errorText;

	private TextView headerText;

	private TextView footerText;

	private LinearLayout headerLayout;

	private LinearLayout footerLayout;

	private View errorView;

	/**
	 * Backing list; getItems returns this same list.
	 */
	private List<T> items = new ArrayList<T>();

	/**
	 * Set true on pull-down and false on pull-up by SimpleRefreshListener; clearIfRefreshing,
	 * refreshItems and showMessage read it.
	 */
	public boolean refreshing = false;

	/**
	 * Created by a field initializer before the constructor body runs, so createErrorView can
	 * attach it.
	 */
	private View.OnClickListener retryListener = new SimpleRetryListener(this);

	public Context context;

	public LayoutInflater inflater;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context
	 * @param pullRefreshView
	 *            PullToRefreshListView
	 * @param inflater
	 *            LayoutInflater
	 */
	public SimpleRefreshAdapter(final Context context,
			final PullToRefreshListView pullRefreshView, LayoutInflater inflater) {

		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}

		// inflater and listView must be set before setupHeader and setupFooter use them.
		this.inflater = inflater;
		this.context = context;
		this.pullRefreshView = pullRefreshView;
		this.listView =
				this.pullRefreshView.getRefreshableView();

		this.pullRefreshView
				.setOnRefreshListener(new SimpleRefreshListener(
						this));

		this.setupHeader();
		this.setupFooter();

		// These factories can be overridden and run during construction, before any subclass field
		// initializers.
		this.initView = this.createInitView();
		this.emptyView = this.createEmptyView();
		this.errorView = this.createErrorView();

		// One MATCH_PARENT params object is given to all three views so each fills the placeholder
		// RelativeLayout.
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

		if (this.initView != null) {
			this.initView.setLayoutParams(params);
		}

		if (this.emptyView != null) {
			this.emptyView.setLayoutParams(params);
		}

		if (this.errorView != null) {
			this.errorView.setLayoutParams(params);
		}
	}

	public RelativeLayout getContentLayout() {
		// Creates the placeholder once, adding the init view and firing onInitViewShown only then;
		// every call recomputes the height.
		if (this.contentLayout == null) {
			this.contentLayout = new RelativeLayout(this.context);

			if (this.initView != null) {
				this.contentLayout.addView(this.initView);
				this.onInitViewShown(this.initView);
			}
		}

		ViewGroup.LayoutParams contentLayoutParams = this.contentLayout
				.getLayoutParams();
		// A third of the list height minus twice the header height plus one, in integer pixels; a
		// 900 px list with a 50 px header gives 300 - 100 + 1 = 201 px.
		int contentLayoutHeight = this.listView.getHeight() / 3
				- this.headerLayout.getHeight() * 2 + 1;
		
		// New params must be AbsListView.LayoutParams because this layout is returned directly as
		// a list row.
		if (contentLayoutParams == null) {
			contentLayoutParams = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, contentLayoutHeight);
		}
		else {
			contentLayoutParams.height = contentLayoutHeight;
		}

		this.contentLayout.setLayoutParams(contentLayoutParams);

		return this.contentLayout;
	}

	public List<T> getItems() {
		return this.items;
	}

	/**
	 * 追加项目
	 * 
	 * @param adding
	 *            append items
	 */
	public void appendItems(final List<T> adding) {
		// Null or empty input adds nothing, and the list is notified in every case.
		if (adding != null && !adding.isEmpty()) {
			this.items.addAll(adding);
		}

		// showMessage(null) takes the empty-view branch; appending an empty list to an empty
		// adapter, for example, shows the empty view in place of the init view.
		if (this.items.size() == 0) {
			this.showMessage((String)null);
		}

		this.notifyDataSetChanged();
	}

	/**
	 * 清空项目
	 */
	public void clearItems() {
		// Clears without showing a message, so the placeholder keeps its current child, such as
		// the init or error view.
		this.items.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * 替换项目
	 * 
	 * @param replacing
	 *            replace items
	 */
	public void replaceItems(final List<T> replacing) {
		// Clearing first means replacing with null or an empty list ends on the empty view.
		this.items.clear();
		this.appendItems(replacing);
	}
	
	public ListView getListView() {
		return this.listView;
	}
	
	public LayoutInflater getInflater() {
		return this.inflater;
	}
	
	public PullToRefreshListView getPullRefreshView() {
		return this.pullRefreshView;
	}
	
	public Context getContext() {
		return this.context;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the placeholder row and type 1 every item row, so a placeholder is never
		// recycled into createItemView.
		return this.items.isEmpty() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Fixed at two to match getItemViewType.
		return 2;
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

	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context
	 * @param pullRefreshView
	 *            PullToRefreshListView
	 */
	public SimpleRefreshAdapter(Context context,
			PullToRefreshListView pullRefreshView) {
		this(context, pullRefreshView, null);
	}

	/**
	 * 附加适配器
	 */
	public void attachAdapter() {
		this.listView.setAdapter(this);
	}

	@Override
	public final int getCount() {
		return this.items.isEmpty() ? 1 : this.items.size();
	}

	@Override
	public final T getItem(int position) {
		return this.items.isEmpty() ? null : this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// Placeholder rows ignore convertView and always return the single contentLayout.
		if (this.items.isEmpty()) {
			return this.getContentLayout();
		}

		return createItemView(position, convertView);
	}

	/**
	 * Called only when items is non-empty; position indexes items.
	 */
	public abstract View createItemView(int position, View convertView);

	/**
	 * 增加列表顶部Header
	 * 
	 * @param view
	 *            View
	 */
	public void addHeader(View view) {
		// Headers are shown in the order added, so this one appears below the remind header added
		// in the constructor.
		this.listView.addHeaderView(view);
	}

	/**
	 * 增加列表尾部Footer
	 * 
	 * @param view
	 *            View
	 */
	public void addFooter(View view) {
		// Footers are shown in the order added, so this one appears below the remind footer.
		this.listView.addFooterView(view);
	}

	/**
	 * 如果正在刷新操作，则清空现有数据
	 */
	public void clearIfRefreshing() {
		// Only a pull-down sets refreshing, so rows kept after a pull-up are not cleared.
		if (this.refreshing) {
			this.items.clear();

			this.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新数据集
	 * 
	 * @param clear
	 *            是否要清空数据
	 * @param notify
	 *            是否通知UI更新
	 */
	public void refreshItems(boolean clear, boolean notify) {
		// Clears when asked or after a pull-down; refreshItems(false, true) after a pull-up keeps
		// the rows and only notifies.
		if (clear || this.refreshing) {
			this.items.clear();
		}

		if (notify) {
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 显示提示消息
	 * 
	 * @param message
	 *            提示消息
	 */
	public void showMessage(String message) {
		// Both remind texts are hidden first, so only the branch below can show one again.
		this.headerText.setVisibility(View.GONE);
		this.footerText.setVisibility(View.GONE);

		if (this.contentLayout == null) {
			this.contentLayout = this.getContentLayout();
		}

		// The placeholder is emptied in every branch, so the init view is gone after the first
		// message, even when the message goes to a remind text.
		this.contentLayout.removeAllViews();

		// A null message means no data, so the empty view is shown.
		if (message == null) {
			if (this.emptyView != null) {
				this.contentLayout.addView(this.emptyView);
				this.onEmptyViewShown(this.emptyView);
			}
		}
		else if (this.items.isEmpty() && this.errorView != null) {
			// The error view is used only while there are no rows; errorText is null if an
			// overriding createErrorView did not assign it.
			if (this.errorText != null) {
				this.errorText.setText(message);
			}
			this.contentLayout.addView(this.errorView);
			this.onErrorViewShown(this.errorView);
		}
		else if (this.refreshing) {
			// After a pull-down the message goes to the header text, but only if
			// headerRemindEnabled; otherwise it is dropped.
			if (this.headerRemindEnabled) {
				this.headerText.setText(message);
				this.headerText.setVisibility(View.VISIBLE);
			}
		}
		else {
			// With rows present and no pull-down, the footer text is used if footerRemindEnabled,
			// and the message is dropped if not.
			if (this.footerRemindEnabled) {
				this.footerText.setText(message);
				this.footerText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置pull类型
	 * 
	 * @param mode
	 *            类型
	 */
	public void setPullMode(int mode) {
		// Mode 0 allows pulling from both ends, 1 only pull-down, and any other value disables
		// pulling.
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
	 * 下拉刷新回调,覆写改方法实现结果
	 */
	public void onPullDown() {
	}

	/**
	 * 上拉刷新回调，覆写改方法实现结果
	 */
	public void onPullUp() {
	}

	/**
	 * 创建初始化视图
	 * 
	 * @return View
	 */
	public View createInitView() {
		// The init and empty views inflate the same layout as separate instances.
		return this.getInflater().inflate(
				R.layout.event_detail_item_none, null);
	}

	/**
	 * 创建为空的视图(重载)
	 * 
	 * @return View
	 */
	public View createEmptyView() {
		return this.getInflater().inflate(
				R.layout.event_detail_item_none, null);
	}

	/**
	 * 创建错误视图(重载)
	 * 
	 * @return View
	 */
	public View createErrorView() {
		View v =
				this.getInflater()
						.inflate(R.layout.pull_to_refresh_error_view, null);
		// errorText is assigned only here; showMessage checks it for null before setting text.
		this.errorText = (TextView) v.findViewById(R.id.id_textview);
		Button retryButton = (Button) v.findViewById(R.id.id_button);
		retryButton.setOnClickListener(this.retryListener);
		return v;
	}

	/**
	 * 获取初始化视图
	 * 
	 * @param view
	 *            View
	 */
	public void onInitViewShown(View view) {
	}

	/**
	 * 获取空视图
	 * 
	 * @param view
	 *            View
	 */
	public void onEmptyViewShown(View view) {
	}

	/**
	 * 获取错误视图
	 * 
	 * @param view
	 *            View
	 */
	public void onErrorViewShown(View view) {
	}


}
