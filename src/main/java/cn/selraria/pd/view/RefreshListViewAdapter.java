/*
 * Base adapter for a pull-to-refresh list that keeps its rows in an internal list and, while that
 * list is empty, shows one placeholder row holding an init, empty or error view. The constructor
 * routes pull-down and pull-up gestures to overridable hooks and records which gesture came last
 * in isReloadData. It also adds header and footer remind bars and creates the three placeholder
 * views; load() then attaches the adapter. Subclasses draw rows through getView(int, View) and
 * pass results to addData or reloadData, or report failures to setError. setIsFinish controls
 * which pull directions are allowed.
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
 * 封装了error 视图<br>
 * 默认重写 getItemViewType方法, 且 getViewTypeCount 返回 2<br>
 * 具体的view 见 R.layout.pull_to_refresh_error_view<br>
 *
 */
public abstract class RefreshListViewAdapter<T> extends BaseAdapter {
	private View initView;
	private View errorView;
	private View emptyView;
	private TextView errViewText;
	public Context ctx;
	private List<T> data = new ArrayList<T>();
	private PullToRefreshListView refreshView;
	public LayoutInflater inflater;
	private ListView listView;

	private LinearLayout headerRemind;
	private TextView headerRemindText;
	private LinearLayout footerRemind;
	private TextView footerRemindText;
	private RelativeLayout remindContent;
	/**
	 * Set true by a pull-down and false by a pull-up. It decides whether autoClearData and
	 * clearDataSource clear the rows, and whether setError writes to the header or the footer.
	 */
	public boolean isReloadData = false;
	
	/**
	 * Both flags default to false; a setError message shown while rows exist appears only if the
	 * matching flag is true.
	 */
	public boolean isShowHeaderRemind;
	public boolean isShowFooterRemind;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Retry buttons on the empty and error views put the list into the library's
			// refreshing state.
			refreshView.setRefreshing(true);
		}
	};

	/**
	 * Creates the placeholder container lazily, holding initView the first time. Its height is the
	 * list height minus twice the header height plus one: a 1200-pixel list with a 40-pixel header
	 * gives 1121. It uses AbsListView params because it is returned as a list row.
	 */
	public RelativeLayout getRemindContent() {
		if (remindContent == null) {
			remindContent = new RelativeLayout(ctx);
			if (initView != null) {
				remindContent.addView(initView);
				onInitView(initView);
			}
		}
		ViewGroup.LayoutParams params = remindContent.getLayoutParams();
		int h = listView.getHeight() - headerRemind.getHeight() * 2 + 1;
		if (params == null) {
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
		} else {
			params.height = h;
		}
		remindContent.setLayoutParams(params);
		return remindContent;
	}

	public List<T> getData() {
		return data;
	}

	public void addData(List<T> data) {
		// Null or empty input adds nothing; if the list is still empty afterwards, setError(null)
		// shows the empty view.
		if (data != null && !data.isEmpty()) {
			this.data.addAll(data);
		}
		if (this.data.size() == 0) {
			setError(null);
		}

		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		this.notifyDataSetChanged();
	}

	public void reloadData(List<T> data) {
		this.data.clear();
		this.addData(data);
	}

	public ListView getListView() {
		return listView;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public PullToRefreshListView getRefreshView() {
		return refreshView;
	}

	public Context getContext() {
		return ctx;
	}

	public RefreshListViewAdapter(Context ctx, PullToRefreshListView refreshView, LayoutInflater inflater) {
		this.inflater = inflater == null ? LayoutInflater.from(ctx) : inflater;
		this.ctx = ctx;
		this.refreshView = refreshView;
		// listView must be set before getHeaderRemind and getFooterRemind, which add their bars to
		// it before load() attaches the adapter.
		listView = refreshView.getRefreshableView();

		this.refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isReloadData = true;
				RefreshListViewAdapter.this.onPullDownToRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isReloadData = false;
				RefreshListViewAdapter.this.onPullUpToRefresh();
			}
		});

		getHeaderRemind();
		getFooterRemind();

		// These overridable factories run inside the constructor, so a subclass override runs
		// before that subclass's own field initialisers.
		initView = getInitView();
		emptyView = getEmptyView();
		errorView = getErrorView();

		// One shared params object fills the placeholder container for whichever of the three
		// views it holds.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (initView != null) {
			initView.setLayoutParams(params);
		}
		if (emptyView != null) {
			emptyView.setLayoutParams(params);
		}
		if (errorView != null) {
			errorView.setLayoutParams(params);
		}
	}

	private LinearLayout getHeaderRemind() {
		if (headerRemind == null) {
			headerRemind = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header_remind, null);
			headerRemindText = (TextView) headerRemind.findViewById(R.id.text);
			listView.addHeaderView(headerRemind);
		}
		return headerRemind;
	}

	private LinearLayout getFooterRemind() {
		if (footerRemind == null) {
			footerRemind = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_footer_remind, null);
			footerRemindText = (TextView) footerRemind.findViewById(R.id.text);
			listView.addFooterView(footerRemind);
		}
		return footerRemind;
	}

	public RefreshListViewAdapter(Context ctx, PullToRefreshListView refreshView) {
		this(ctx, refreshView, null);
	}

	public void load() {
		listView.setAdapter(this);
	}

	@Override
	public final int getCount() {
		// Reports one row when empty so the placeholder has a slot; getItem returns null for that
		// slot.
		return data.isEmpty() ? 1 : data.size();
	}

	@Override
	public final T getItem(int position) {
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the placeholder and type 1 is a data row, so the list never hands a recycled
		// placeholder to a subclass row, or the reverse.
		return data.isEmpty() ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return data.isEmpty() ? getRemindContent() : getView(position, convertView);
	}

	public void addHeaderView(View view) {
		listView.addHeaderView(view);
	}

	public void addFooterView(View view) {
		listView.addFooterView(view);
	}

	public void autoClearData() {
		// Clears only when the last gesture was a pull-down, so a pull-up appends to the existing
		// rows.
		if (isReloadData) {
			data.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空数据源，updateUI为true时notify
	 * 
	 * @param isForce
	 *            是否强制清除,为false,根据isReloadData自动判断是否清除
	 */
	public void clearDataSource(boolean isForce, boolean updateUI) {
		if (isForce || isReloadData) {
			data.clear();
		}
		if (updateUI) {
			notifyDataSetChanged();
		}
	}

	public void setError(String msg) {
		// Hides both remind texts and empties the container first. A null message shows the empty
		// view. A message shows the error view if there are no rows; otherwise it goes to the
		// header after a pull-down or the footer after a pull-up.
		headerRemindText.setVisibility(View.GONE);
		footerRemindText.setVisibility(View.GONE);
		if (remindContent == null){
			remindContent = getRemindContent();
		}
		remindContent.removeAllViews();
		if (msg == null) {
			if (emptyView != null) {
				remindContent.addView(emptyView);
				onEmptyView(emptyView);
			}
		} else {
			if (data.isEmpty() && errorView != null) {
				if (errViewText != null) {
					errViewText.setText(msg);
				}
				remindContent.addView(errorView);
				onErrorView(errorView);
			} else if (isReloadData) {
				if (isShowHeaderRemind) {
					headerRemindText.setText(msg);
					headerRemindText.setVisibility(View.VISIBLE);
				}
			} else {
				if(isShowFooterRemind){
					footerRemindText.setText(msg);
					footerRemindText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 
	 * @param isFinish
	 *            0 有数据(Mode.BOTH), 1 无更多数据(Mode.PULL_FROM_START), 其他 Mode.DISABLED
	 */
	public void setIsFinish(int isFinish) {
		// 0 allows both directions, 1 allows only pull-down, and any other value disables pulling.
		if (isFinish == 0) {
			refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (isFinish == 1) {
			refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	public void onPullDownToRefresh() {
	}

	public void onPullUpToRefresh() {
	}

	public View getInitView() {
		return getInflater().inflate(R.layout.pull_to_refresh_init_view, null);
	}

	public View getEmptyView() {
		View view = getInflater().inflate(R.layout.pull_to_refresh_empty_view, null);
		Button btn = (Button) view.findViewById(R.id.id_button);
		btn.setOnClickListener(clickListener);
		return view;
	}

	public View getErrorView() {
		View view = getInflater().inflate(R.layout.pull_to_refresh_error_view, null);
		// errViewText is captured here, so a subclass override that skips this method leaves it
		// null and setError then shows the error view without setting its text.
		errViewText = (TextView) view.findViewById(R.id.id_textview);
		Button btn = (Button) view.findViewById(R.id.id_button);
		btn.setOnClickListener(clickListener);
		return view;
	}

	public void onInitView(View initView) {
	}

	public void onEmptyView(View emptyView) {
	}

	public void onErrorView(View errorView) {
	}

	/**
	 * Called only while rows exist, with a position that indexes the data list directly.
	 */
	public abstract View getView(int position, View convertView);
}
