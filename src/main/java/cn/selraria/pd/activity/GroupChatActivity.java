/*
 * Opens a club's group chat without showing a screen of its own. create sends a club info request
 * for the clubId extra, and the first club of the reply supplies the group id and club name that
 * ChatActivity receives as a group conversation (chatType 2). This screen finishes after starting
 * the chat, on a reply with no clubs, and on a failure code.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.remote.request.SendClubGetClubInfo;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;

import com.easemob.chatuidemo.activity.ChatActivity;

/**
 * 俱乐部群聊: looks up the club's chat group and opens its group conversation (chatType 2).
 */
public class GroupChatActivity extends BaseActivity {

	@Override
	public void create(Bundle savedInstanceState) {
		SendClubGetClubInfo request = new SendClubGetClubInfo();
		request.setClubId(getIntent().getLongExtra(Constants.CLUBID, 0));
		ResponseCallback callback = new ResponseCallback(request.action) {

			@Override
			public void onSuccess(Object result) {
				ResultClubGetClubInfo res = (ResultClubGetClubInfo) result;
				// An empty club list leaves no group to open, so the screen simply closes.
				if (res.contents == null || res.contents.clubInfoList == null || res.contents.clubInfoList.isEmpty()) {
					finish();
					return;
				}
				ClubInfoVo club = res.contents.clubInfoList.get(0);
				Intent intent = new Intent(GroupChatActivity.this, ChatActivity.class);
				intent.putExtra("chatType", 2);
				// The group id travels under the userId key and the club name under userName.
				intent.putExtra("userId", club.getGroupId());
				intent.putExtra("userName", club.getClubName());
				startActivity(intent);
				finish();
			}

			@Override
			public void onFailureCode(int errorCode) {
				finish();
			}
		};
		// The progress dialog covers the lookup, since nothing else is shown meanwhile.
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}
}
