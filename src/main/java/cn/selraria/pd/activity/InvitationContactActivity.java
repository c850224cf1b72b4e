/*
 * Lists the phone contacts to invite in a ContactFriendAdapter and loads them once, from create.
 * loadContacts sends a SendMobileInvitationMobileUserInfo request with no fields set, with a
 * progress dialog and error display on. InvitationContactCallback handles the reply, and the back
 * button closes the screen through InvitationCloseClickListener.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.widget.ListView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ContactFriendAdapter;
import cn.selraria.pd.remote.request.SendMobileInvitationMobileUserInfo;

/**
 * 邀请通讯录朋友中心
 * 
 *
 */
public class InvitationContactActivity extends BaseActivity {

	/** 通讯录列表控件 */
	private ListView listView;

	ContactFriendAdapter adapter;

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invitation_contact);
		// 初始化列表
		listView = (ListView) findViewById(R.id.list);

		adapter = new ContactFriendAdapter(this);
		listView.setAdapter(adapter);

		findViewById(R.id.id_friendlist_btn_back).setOnClickListener(
				new InvitationCloseClickListener(this));
		loadContacts();
	}

	// 加载邀请的通讯录
	private void loadContacts() {
		SendMobileInvitationMobileUserInfo param = new SendMobileInvitationMobileUserInfo();
		ResponseCallback callback = new InvitationContactCallback(this,
				param.action);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, param, callback);
	}

}
