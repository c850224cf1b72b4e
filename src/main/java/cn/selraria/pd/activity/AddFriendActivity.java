/*
 * Builds the add-friend screen from the phone's address book. create sets up the list and adapter,
 * registers a receiver for ADD_FRIEND_ACTION broadcasts, wires the back button and search bar, and
 * then calls uploadContacts. That method reads every contact, keeps numbers that pass
 * PhoneValidator, and posts them as one JSON array. loadMobileUserInfo sends the follow-up
 * request, whose reply goes to FriendSearchResultCallback. The receiver registered in create is
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package cn.selraria.pd.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.api.HttpRequestUtil;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.FriendContactAdapter;
import cn.selraria.pd.remote.request.SendMobileAddMobileUserInfo;
import cn.selraria.pd.remote.request.SendMobileGetMobileUserInfo;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.PhoneValidator;
import cn.zendavan.base.domain.vo.user.MobileUserInfo;

import java.util.ArrayList;

public class AddFriendActivity extends BaseActivity {

	/**
	 * 这是添加好友的广播响应
	 */
	public static final String ADD_FRIEND_ACTION = "add_friend_broadcast";
	/**
	 * 联系人列表 
	 */
	private ListView contactList;
	/**
	 * 好友列表
	 */
	FriendContactAdapter friendAdapter;
	/**
	 * 监听添加好友的广播
	 */
	BroadcastReceiver addFriendReceiver = new AddFriendReceiver(this);
	Handler handler = new AddFriendHandler(this);
	
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_friend);
		contactList = (ListView) findViewById(R.id.contact_list);
		friendAdapter = new FriendContactAdapter(this);
		contactList.setAdapter(friendAdapter);
		//注册添加好友的广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ADD_FRIEND_ACTION);
		// Registered here and released in onDestroy. Android throws IllegalArgumentException when
		// a receiver that is not registered is unregistered, so moving one call means moving the
		// other.
		registerReceiver(addFriendReceiver, intentFilter);
		//关闭activity
		((ImageButton) findViewById(R.id.activity_add_friend_btn_back)).setOnClickListener(new AddFriendCloseListener(this));
		//搜索栏
		((RelativeLayout) findViewById(R.id.rl_searchbg)).setOnClickListener(new AddFriendClickListener2(this));
		uploadContacts();
	}

	/**
	 * Sends the phone's contacts (number and name) to the server, which matches them against its
	 * users; ContactsUploadCallback then loads the app users among them.
	 */
	final void uploadContacts() {
		ArrayList<MobileUserInfo> contacts = new ArrayList<MobileUserInfo>();
		// Only the display name (column 0) and the number (column 1) are queried, matching the
		// getString indexes in the loop. A null cursor skips reading, but the request below is
		// still sent with an empty list.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// "+86 138-0000-0000" is kept as 13800000000
				String number = cursor.getString(1).replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", "");
				// Contacts whose cleaned number fails the check are dropped without notice.
				if (PhoneValidator.isValid(number)) {
					MobileUserInfo contact = new MobileUserInfo();
					contact.setMobile(Long.parseLong(number));
					contact.setMobileNickName(cursor.getString(0));
					contacts.add(contact);
				}
			}
			cursor.close();
		}
		SendMobileAddMobileUserInfo request = new SendMobileAddMobileUserInfo();
		// The whole list goes out in one request as a Gson JSON array, so an address book with no
		// valid numbers sends "[]".
		request.setMobileUserInfoParamVo(JsonUtil.getGson().toJson(contacts));
		HttpRequestUtil.send(this, request, new ContactsUploadCallback(this, request.action));
	}

	/**
	 * 获取手机联系人的用户信息
	 */
	final void loadMobileUserInfo(){
		SendMobileGetMobileUserInfo sendMobileGetMobileUserInfo = new SendMobileGetMobileUserInfo();
		HttpRequestUtil.send(this, sendMobileGetMobileUserInfo,
				new FriendSearchResultCallback(this, sendMobileGetMobileUserInfo.action));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in create.
		unregisterReceiver(addFriendReceiver);
	}
}
