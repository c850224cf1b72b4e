/*
 * Searches users by keyword and lists the results in a pull-to-refresh list. create wires the
 * input, clear and cancel buttons, and builds one SendSearchFriendByKey request and one
 * AddFriendSearchCallback that the MemberListAdapter keeps for its loads. search trims the input,
 * stores it on that shared request, hands the request to the adapter's callback and starts a
 * refresh, so the list's refresh is what sends the query. showResultCount reveals the counter line
 * if it is hidden and writes the count into it.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.MemberListAdapter;
import cn.selraria.pd.remote.request.SendSearchFriendByKey;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AddFriendSearchActivity extends BaseActivity {

	/**
	 * 用于点击搜索时，获取搜索内容
	 */
	EditText searchInput;
	/**
	 * 清空搜索内容
	 */
	ImageView clearButton;
	/**
	 * 取消搜索
	 */
	Button cancelButton;
	/**
	 * 搜索结果显示的个数
	 */
	TextView remindText;
	PullToRefreshListView listView;
	MemberListAdapter searchAdapter;
	private SendSearchFriendByKey searchRequest;
	/**
	 * 搜索结果的响应回调对象
	 */
	private ResponseCallback searchCallback;

	/**
	 * Receives the empty message that create posts with a 500 ms delay.
	 */
	private Handler searchHandler = new AddFriendSearchFocusHandler(this);
	/**
	 * One listener instance is shared by the clear and cancel buttons.
	 */
	private android.view.View.OnClickListener clickListener = new AddFriendSearchClickListener(this);

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_search_friend);
		
		searchInput = (EditText) findViewById(R.id.id_addfriend_search_input);
		clearButton = (ImageView) findViewById(R.id.id_addfriend_btn_clear);
		cancelButton = (Button) findViewById(R.id.id_addfriend_btn_cancel);
		remindText = (TextView) findViewById(R.id.id_addfriend_search_remind);
		listView = (PullToRefreshListView) findViewById(R.id.id_addfriend_search_listview);
		searchAdapter = new MemberListAdapter(this, listView, getLayoutInflater());
		
		searchInput.setOnEditorActionListener(new AddFriendSearchEditorActionListener(this));
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		// Focus is requested right away so the input is active as soon as the screen opens.
		searchInput.requestFocus();
		//延时发送消息给handler
		searchHandler.sendEmptyMessageDelayed(0, 500);
		//监听输入内容改变时
		searchInput.addTextChangedListener(new AddFriendSearchTextWatcher(this));
		//清空搜索内容
		clearButton.setOnClickListener(clickListener );
		//取消按钮
		cancelButton.setOnClickListener(clickListener);
		//获取搜索对象的实例
		searchRequest = new SendSearchFriendByKey();
		//构建一个响应回调对象
		searchCallback = new AddFriendSearchCallback(this, searchRequest.action);
		//添加响应回调对象
		searchAdapter.setCallback(searchCallback);
		//绑定适配器
		searchAdapter.bindAdapter();
	}

	/**
	 * 显示搜索结果的个数
	 * @param count
	 */
	final void showResultCount(int count){
		// Only GONE is switched to VISIBLE; a view set to INVISIBLE stays hidden.
		if(remindText.getVisibility() == View.GONE){
			remindText.setVisibility(View.VISIBLE);
		}
		// For example, a count of 3 gives "搜索结果3个好友".
		String remindString = String.format("搜索结果%d个好友", count);
		remindText.setText(remindString);
	}
	
	/**
	 * 搜索好友
	 */
	final void search(){
		//获取搜索内容
		String keyString = searchInput.getText().toString();
		//如果搜索内容为空，则不进行搜索操作
		if("".equals(keyString.trim())){
			// An empty string or input made only of spaces reaches this branch and is not
			// sent.
			Toast.makeText(getApplicationContext(), R.string.index_ground_search_keywords_empty,
					Toast.LENGTH_SHORT).show();
		}else {//进行搜索
			//设置搜索条件
			searchRequest.setQryKey(keyString.trim());
			//让adapter 获取到搜索条件
			searchAdapter.getCallback().setRequest(searchRequest);
			//让listView自动刷新数据的回调，完成搜索请求
			listView.setRefreshing(true);
			
		}
	}
}
