/*
 * Searches venues by name and shows the results in a pull-to-refresh list. create builds an
 * IndexGroundAdapter, keeps the params object returned by getParams as searchParams, and registers
 * this activity as the adapter's page callback. search writes the keywords and fixed coordinates
 * into those params and starts a refresh. searchCallBack shows the count it receives in
 * remindView.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.selraria.pd.listener.GroupSearchCallBack;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.IndexGroundAdapter;
import cn.selraria.pd.remote.request.IndexGroundParams;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 搜索页
 *
 */
public class IndexSearchActivity extends BaseActivity implements GroupSearchCallBack {

	/** 搜索框 */
	EditText searchInput;
	
	/** 清除按钮 */
	Button clearButton;
	
	/** 取消按钮 */
	Button cancelButton;
	
	TextView remindView;
	
	/** 列表 */
	private PullToRefreshListView listView;
	
	/** 列表适配器 */
	IndexGroundAdapter adapter;
	
	/** 搜索参数 */
	private IndexGroundParams searchParams;
	
	/** 按钮点击事件 */
	private View.OnClickListener clickListener = new SearchClearClickListener(this);
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.index_page_search);
		
		searchInput = (EditText) findViewById(R.id.id_index_search_input);
		clearButton = (Button) findViewById(R.id.id_index_btn_clear);
		cancelButton = (Button) findViewById(R.id.id_index_btn_cancel);
		remindView = (TextView) findViewById(R.id.id_index_search_remind);
		// Hidden until searchCallBack first runs.
		remindView.setVisibility(View.GONE);

		listView = (PullToRefreshListView) findViewById(R.id.id_index_search_listview);
		adapter = new IndexGroundAdapter(this, listView, getLayoutInflater(), true);
		// search writes keywords and coordinates into this object before each refresh.
		searchParams = adapter.getParams();
		adapter.setPageCallback(this);
		adapter.attachAdapter();
		
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(IndexSearchActivity.this));
		clearButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	/** 点击搜索 */
	final void search() {
		String keywords = searchInput.getText().toString();
		// Only a fully empty string is rejected; input made only of spaces is still sent as
		// keywords.
		if ("".equals(keywords)) {
			// 提示不可为空
			Toast.makeText(getApplicationContext(), R.string.index_ground_search_keywords_empty, Toast.LENGTH_SHORT).show();
		} else {
			// 设置参数
			searchParams.setLatitude(39.6);
			// Each search sends fixed coordinates, latitude 39.6 and longitude 116.0, not a device
			// location.
			searchParams.setLongitude(116.0);
			searchParams.setVenueName(keywords);
			// 刷新
			listView.setRefreshing(true);
		}
	}

	@Override
	public void searchCallBack(int count) {
		remindView.setVisibility(View.VISIBLE);
		// A count of 12 shows 搜索到12个结果.
		remindView.setText(String.format("搜索到%d个结果", count));
	}

}
