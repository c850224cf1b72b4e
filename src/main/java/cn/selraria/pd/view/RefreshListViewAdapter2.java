/*
 * Base adapter for a pull-to-refresh list that shows either the subclass's rows or, when the data
 * list is empty, one placeholder row holding an init, empty, error or network-error view. The
 * constructor builds the header and footer, the placeholder views and the initial data, and
 * registers the pull listener; load() must then be called to attach the adapter. Each pull sets
 * isReloadData and hands the shared HttpClient2 and default callback to a subclass hook. The
 * callback parses the response, clears data on a reload, appends what onHttpSuccess returns and
 * calls notifyDataSetChanged.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.util.Log;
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
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.JsonUtil;

import com.google.gson.JsonParseException;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import app.http.HttpClient2;
import com.lidroid.xutils.exception.HttpException;
import app.httpdata.HttpResponse2;
import app.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新适配器<br>
 * 包含空数据加载页，出错页面，及正常显示页面管理<br>
 * 还包括上下拉动作时的处理，网络请求及解析
 */
public abstract class RefreshListViewAdapter2<T> extends BaseAdapter {

	/** context */
	private Context ctx;

	/**
	 * Owns listView; listView is taken from it in the constructor.
	 */
	private PullToRefreshListView refreshView;
	private ListView listView;
	

	/** 初始加载提示view */
	private View initView;
	private LinearLayout headerRemind;
	private LinearLayout footerRemind;

	private TextView headerRemindText;
	private TextView footerRemindText;
	// 记录提示内容的layout
	private RelativeLayout remindContent;
	private TextView errViewText;
	// 数据
	private List<T> data = new ArrayList<T>();

	// 如果是重新加载数据则为true，追加数据则为false。
	private boolean isReloadData = false;

	/** 缺省回调,支持自定义继承指定 */
	private HttpCallback<String> callback = null;

	/** http访问，缺省指定 */
	private HttpClient2 httpUtils = null;

	private LayoutInflater inflater;

	/**
	 * When true, the placeholder shrinks to the dp30 dimension and is emptied, and errors are
	 * shown as a Toast instead of a view.
	 */
	private boolean remindHidden = false;

	/**
	 * A value above zero overrides the computed placeholder height.
	 */
	private int remindHeight = 0;

	/**
	 * Shared layout params for every view added into remindContent; a positive remindHeight also
	 * sets their height.
	 */
	private RelativeLayout.LayoutParams tmpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	public boolean isShowHeaderRemind;
	public boolean isShowFooterRemind;
	private View emptyView;
	private View errorView;
	private View networkErrView;

	public boolean isReloadData() {
		return isReloadData;
	}

	public void setRemindHeight(int remindHeight) {
		this.remindHeight = remindHeight;
	}

	public void setRemindHidden(boolean remindHidden) {
		this.remindHidden = remindHidden;
	}

	/**
	 * Creates the placeholder row on first use and recomputes its height on every call, since
	 * getView calls it for the single empty-data row.
	 */
	public RelativeLayout getRemindContent() {

		if (remindContent == null) {
			remindContent = new RelativeLayout(ctx);
			if (this.initView != null) {
				remindContent.addView(this.initView, tmpParams);
			}
		}
		ViewGroup.LayoutParams lp = remindContent.getLayoutParams();
		
		// List height less twice the header height, plus 1; for example 800 - 2 * 40 + 1 = 721 px.
		int height = listView.getHeight() - headerRemind.getHeight() * 2 + 1;
		if (lp == null) {
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		} else {
			lp.height = height;
		}
		if (this.remindHeight > 0) {
			lp.height = this.remindHeight;
		}
		// Removing all children also drops initView, which is never added back because
		// remindContent already exists.
		if(remindHidden){
			lp.height = ctx.getResources().getDimensionPixelSize(R.dimen.dp30);
			remindContent.removeAllViews();
		}
		remindContent.setLayoutParams(lp);
		// Runs on each call while not hidden, so onInitView may be invoked more than once.
		if (this.initView != null && !remindHidden) {
			onInitView(initView);
		}

		return remindContent;
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * Created once and added as a list header; the constructor calls this before load() sets the
	 * adapter.
	 */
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

	public LayoutInflater getInflater() {
		return inflater;
	}

	public List<T> getData() {
		return data;
	}

	public Context getContext() {
		return ctx;
	}

	public RefreshListViewAdapter2(Context ctx, PullToRefreshListView listView) {

		this(ctx, listView, null);
	}

	public RefreshListViewAdapter2(Context ctx, PullToRefreshListView listView, LayoutInflater inflater) {

		this(ctx, listView, inflater, 0);
	}

	/**
	 * Main constructor; the shorter ones pass a null inflater, which is replaced by
	 * LayoutInflater.from(ctx), and remindHeight 0.
	 */
	public RefreshListViewAdapter2(Context ctx, PullToRefreshListView refreshView, LayoutInflater inflater, int remindHeight) {

		this.remindHeight = remindHeight;

		if (this.remindHeight > 0) {
			tmpParams.height = this.remindHeight;
		}

		if (inflater == null) {
			inflater = LayoutInflater.from(ctx);
		}

		this.inflater = inflater;
		this.ctx = ctx;
		this.refreshView = refreshView;
		this.listView = refreshView.getRefreshableView();

		// 设置变换事件

		this.refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Set before the hook so that a successful response clears the old data.
				isReloadData = true;
				
				RefreshListViewAdapter2.this.onPullDownToRefresh(getHttpUtils(), getCallback());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				isReloadData = false;
				
				RefreshListViewAdapter2.this.onPullUpToRefresh(getHttpUtils(), getCallback());
			}
		});
		// The header and footer must exist before clearErrorInfo or getRemindContent use their
		// views. getInitView, getEmptyView, getErrorView and onLoadingData run inside this
		// constructor, before subclass field initializers, so overrides cannot rely on subclass
		// fields.
		getHeaderRemind();
		getFooterRemind();
		// 初始加载view
		initView = getInitView();
		// 空数据
		emptyView = getEmptyView(ctx, inflater);
		// 出错
		errorView = getErrorView(ctx, inflater);

		// 运行缺省初始数据
		List<T> list = onLoadingData();

		// A null or empty initial list leaves data empty, so the placeholder row shows first.
		if (list != null && list.size() > 0) {

			data.addAll(list);
		}
	}

	/**
	 * Attaching the adapter is what triggers getCount and getView; call it only after construction
	 * has finished.
	 */
	public final void load() {

		listView.setAdapter(this);
	}

	@Override
	public final int getCount() {

		// An empty list still yields one row, the placeholder.
		return data.isEmpty() ? 1 : data.size();
	}

	@Override
	public final T getItem(int position) {

		// The placeholder row has no item, so null is returned for it.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		return data.isEmpty() ? getRemindContent() : getView(position, convertView);
	}

	public void setError(String error) {

		setError(error, false);
	}

	/**
	 * With ie true and an error view present, the data is cleared first so the error shows as a
	 * full placeholder. Otherwise the error view is used only when data is already empty and not
	 * hidden, and a Toast covers every other case.
	 */
	public void setError(String error, boolean ie) {

		if (error == null)
			return;

		if (ie && errorView != null) {

			data.clear();
			notifyDataSetChanged();
		}

		if (data.isEmpty() && errorView != null && !remindHidden) {

			if (remindContent != null) {
				remindContent.addView(errorView, tmpParams);
			}

			if (errViewText != null) {
				errViewText.setText(error);
			}

			onErrorView(errorView);

		} else {

			Toast.makeText(ctx, error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs first in both callback paths so each response starts from an empty placeholder.
	 */
	private void clearErrorInfo() {

		headerRemindText.setVisibility(View.GONE);
		footerRemindText.setVisibility(View.GONE);

		if (remindContent != null) {
			remindContent.removeAllViews();

		}
	}

	/**
	 * 0 allows both pull directions, 1 allows only pull-down (no more pages), and any other value
	 * disables pulling.
	 */
	public void setIsFinish(int isFinish) {

		if (isFinish == 0) {
			refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (isFinish == 1) {
			refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else {
			refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	/**
	 * A null argument keeps the current callback.
	 */
	public void setCallback(HttpCallback<String> callback) {

		if (callback != null) {
			this.callback = callback;
		}
	}

	/**
	 * Built once and reused for every refresh; it reads and changes data, isReloadData and
	 * remindContent.
	 */
	public final HttpCallback<String> getCallback() {

		if (callback == null) {

			callback = new HttpCallback<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {

					// Ends the refresh animation before any view is shown or a Toast is made.
					clearErrorInfo();
					refreshView.onRefreshComplete();
					if (data.isEmpty() && !remindHidden) {// 判断数据为空并且不是静默加载时发生网络错误，则弹出遮罩界面，否则添加Tip
						if (RefreshListViewAdapter2.this.remindContent != null) {
							RefreshListViewAdapter2.this.remindContent.addView(getNetworkErrView(ctx, inflater), tmpParams);
						}
						onNetworkErrView(networkErrView);
						onHttpFailure(error, msg);
			            notifyDataSetChanged();
					} else {
						setError(ctx.getResources().getString(R.string.http_error));
					}
				}

				@Override
				public void onSuccess(HttpResponse2<String> rs) {

					clearErrorInfo();
					refreshView.onRefreshComplete();

					// Only status 200 is parsed; any other code goes through setError with the
					// generic HTTP error text.
					if (rs.statusCode == 200) {

						Log.d("XUtilsHttpUtil", rs.result);

						Result ret;
						try {
							// A body that does not parse is treated like a null result and shows
							// the empty-page message.
							ret = JsonUtil.getGson().fromJson(rs.result, Result.class);
						} catch (JsonParseException e) {
							ret = null;
						}

						if (ret == null) {
							setError(ctx.getResources().getString(R.string.index_page_dynamic_empty));
						} else if (ret.type != 0) {
							int type = ret.type;
							
							setError(ret.message);
						} else {

							if (isReloadData) {
								RefreshListViewAdapter2.this.data.clear();// 重新加载时先清空当前内存数据
							}
							// A null return leaves data unchanged. An empty list adds the empty
							// view only if data is still empty; for example, a reload returning no
							// rows clears data and shows the empty view.
							List<T> newData = onHttpSuccess(rs);

							if (newData != null) {

								if (newData.size() == 0) {

									if (data.isEmpty() && emptyView != null && !remindHidden) {

										if (remindContent != null) {

											remindContent.addView(emptyView, tmpParams);
											onEmptyView(emptyView);
										}
									}
								} else {

									// 将新的数据添加到现有数据
									RefreshListViewAdapter2.this.data.addAll(newData);
								}

							}
							// Receives the whole accumulated list, not just the page just loaded.
							if (RefreshListViewAdapter2.this.data.size() > 0) {

								onLoadedData(RefreshListViewAdapter2.this.data);
							}
						}

					} else {
						setError(ctx.getResources().getString(R.string.http_error));
					}

					// Runs on every success branch, so the list always redraws after a response.
					notifyDataSetChanged();
				}
			};
		}

		return callback;
	}

	public final HttpClient2 getHttpUtils() {

		// One HttpClient2 is created and reused for every refresh.
		if (httpUtils == null) {

			httpUtils = new HttpClient2();
		}

		return httpUtils;
	}

	// 满足一个界面可显示多个ListViewItem
	@Override
	public final int getItemViewType(int position) {
		// Type 0 is kept for the placeholder, and subclass types are shifted by one; getViewType 1
		// becomes 2.
		return data.isEmpty() ? 0 : (getViewType(position) + 1);
	}

	@Override
	public final int getViewTypeCount() {

		int count = getTypeCount();

		if (count < 1) {
			throw new RuntimeException("getTypeCount return value can't less 1");
		}

		// One extra type for the placeholder, so getViewType must stay within 0 to getTypeCount()
		// - 1.
		return count + 1;
	}

	public int getTypeCount() {
		return 1;
	}

	public int getViewType(int position) {
		return 0;
	}

	/**
	 * 下拉刷新，类似回调<br>
	 * 
	 * @param httpUtils
	 * @param callback
	 */
	public void onPullDownToRefresh(HttpClient2 httpUtils, HttpCallback<String> callback) {

	}

	/**
	 * 上拉刷新，类似回调<br>
	 * 
	 * @param httpUtils
	 * @param callback
	 */
	public void onPullUpToRefresh(HttpClient2 httpUtils, HttpCallback<String> callback) {

	}

	/**
	 * 获取数据项view，有数据时由RefreshListViewAdapter#getView运行<br>
	 * 
	 * @param position
	 * @param convertView
	 * @return
	 */
	public abstract View getView(int position, View convertView);

	/**
	 * 请求网络失败回调<br>
	 * <b>数据为空且未隐藏提示时运行</b>
	 * 
	 * @param error
	 *            异常
	 * @param msg
	 *            返回错误内容
	 */
	public void onHttpFailure(HttpException error, String msg) {

	}

	/**
	 * 请求网络成功回调,服务端的错误统一由框架处理，只会正常返回结果<br>
	 * <b>首次加载不执行</b>
	 * 
	 * @param info
	 * @return
	 */
	public List<T> onHttpSuccess(HttpResponse2<String> info) {

		// With the default null, a successful response adds no rows.
		return null;
	}

	/**
	 * 载入初始数据<br>
	 * <b>注意：界面首次加载时，自动执行</b><br>
	 * 
	 * <pre>
	 * List<T> data = new ArrayList();
	 * 
	 * //....
	 * 
	 * return data;
	 * </pre>
	 * 
	 * 
	 * @return 数据对象
	 */
	public List<T> onLoadingData() {
		return null;
	}

	/**
	 * 加载完毕，准备元素项显示之前运行<br>
	 * <b>注意：网络请求成功且有数据时执行</b>
	 * 
	 * @param dataList
	 *            加载的数据
	 */
	public void onLoadedData(List<T> dataList) {

	}

	/**
	 * 获取页面初始view, 无数据时首次运行<br>
	 * <b>目的：主要用于显示数据首次加载状态界面</b><br>
	 * 
	 * @return View,提示view
	 */
	public View getInitView() {
		return getInflater().inflate(R.layout.pull_to_refresh_init_view, null);
	}

	/**
	 * 空数据View,返回RefreshListViewAdapter#getView为无数据时运行<br>
	 * <b>主要用于显示无数据的情况提示</b><br>
	 * 
	 * @param ctx
	 * @return
	 */
	public View getEmptyView(Context ctx, LayoutInflater inflater) {

		// Inflates through getInflater() rather than the parameters; the button starts a refresh.
		View view = getInflater().inflate(R.layout.pull_to_refresh_empty_view, null);

		Button btn = (Button) view.findViewById(R.id.id_button);
		btn.setOnClickListener(clickListener);
		return view;
	}

	/**
	 * 出错View,返回RefreshListViewAdapter#getView为无数据时运行<br>
	 * <b>主要用于显示出错情况提示</b><br>
	 * 
	 * @param ctx
	 * @param inflater
	 * @return
	 */
	public View getErrorView(Context ctx, LayoutInflater inflater) {

		View view = getInflater().inflate(R.layout.pull_to_refresh_error_view, null);

		// setError writes the message into this text view, so an override that does not set it
		// leaves setError's text unused.
		errViewText = (TextView) view.findViewById(R.id.id_textview);

		Button btn = (Button) view.findViewById(R.id.id_button);
		btn.setOnClickListener(clickListener);
		return view;
	}

	/**
	 * 无网络View,网络请求失败且无数据时运行<br>
	 * <b>主要用于显示无网络的情况提示</b><br>
	 * 
	 * @param ctx
	 * @param inflater
	 * @return
	 */
	private View getNetworkErrView(Context ctx, LayoutInflater inflater) {
		// Inflated once and reused on later network failures.
		if (networkErrView == null) {
			networkErrView = getInflater().inflate(R.layout.pull_to_refresh_net_error_view, null);
			Button btn = (Button) networkErrView.findViewById(R.id.id_button);
			btn.setOnClickListener(clickListener);
		}
		return networkErrView;
	}

	private void onNetworkErrView(View view) {
		
	}

	/**
	 * 初始view显示时运行<br>
	 * 
	 * @param view
	 *            返回RefreshListViewAdapter#getInitView
	 */
	public void onInitView(View view) {

	}

	/**
	 * 数据为空后初始化view<br>
	 * <b>注意：运行RefreshListViewAdapter#getEmptyView完成运行</b>
	 * 
	 * @param view
	 *            返回RefreshListViewAdapter#getEmptyView
	 */
	public void onEmptyView(View view) {

	}

	/**
	 * 数据为空时加载错误界面，运行RefreshListViewAdapter#getErrorView完成运行<br>
	 * 
	 * @param view
	 *            返回RefreshListViewAdapter#getErrorView
	 */
	public void onErrorView(View view) {

	}

	/**
	 * 点击事件处理
	 * 
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shared by the retry buttons on the empty, error and network views; it puts the
			// refresh view into its refreshing state.
			refreshView.setRefreshing(true);
		}
	};

}
