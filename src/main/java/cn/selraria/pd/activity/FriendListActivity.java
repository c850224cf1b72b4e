/*
 * Lists the signed-in user's friends and fetches them from the server when the screen is built.
 * initView sets the layout and wires the back, add-friend, item-click and touch listeners. It
 * binds a UserContactAdapter to the friends list, which starts empty, and then calls
 * loadFriendList. That method sends the friend-list request for the user id read from
 * UserInfoStore, with a progress dialog and error display on, and FriendListLoadCallback receives
 * the reply.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.UserContactAdapter;
import cn.selraria.pd.remote.request.SendUserGetFriendListByUserId;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.UserInfoStore;
import app.callback.HttpCallback;
import app.http.HttpClient2;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 * 
 *
 */
public class FriendListActivity extends BaseFragmentActivity {

	InputMethodManager inputMethodManager;
	
	/** 通讯录列表控件 */
	private ListView listView;
	
	UserContactAdapter adapter;

	List<UserInfoVo> friends;

	private HttpClient2 requestState = new HttpClient2();

	private HttpCallback<String> contactListener = new FriendListCallback(this);

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_contact_list);
		inputMethodManager =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		((ImageButton) findViewById(R.id.id_friendlist_btn_back)).setOnClickListener(new FriendListCloseListener(this));
		((RelativeLayout)findViewById(R.id.ll_addfriends)).setOnClickListener(new AddFriendClickListener(FriendListActivity.this));

		
		// 初始化列表
		listView = (ListView) findViewById(R.id.list);

		// Starts empty, so the list shows no rows until the request's reply is handled.
		friends = new ArrayList<UserInfoVo>();
		adapter = new UserContactAdapter(this, R.layout.personal_contact_item, friends);
		
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new FriendItemClickListener(FriendListActivity.this));
		listView.setOnTouchListener(new FriendListTouchListener(FriendListActivity.this));
		// Runs once, after the adapter and listeners are in place, so the reply always finds the
		// list ready.
		loadFriendList();
	}
	
	/** 加载好友列表 */
	private void loadFriendList() {
		// The stored user's userId is the id whose friends the request asks for.
		LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(FriendListActivity.this);
		SendUserGetFriendListByUserId params = new SendUserGetFriendListByUserId();
		params.setUserId(localUserInfo.userId);
		// The callback is built with the request's action value and this activity, and it takes
		// the reply after the send.
		ResponseCallback requestCallback = new FriendListLoadCallback(this, params.action);
		requestCallback.setShowDialog(true);
		requestCallback.setShowError(true);
		HttpRequestUtil.send(FriendListActivity.this,params ,requestCallback);
	}

}
