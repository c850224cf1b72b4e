/*
 * Extends the friend list screen so that tapping a friend sends a club agree request naming that
 * friend as the applicant, which adds them to the club given by the clubId extra. Success shows a
 * toast; the callback shows a progress dialog and any error.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendClubUserAgreeClub;
import cn.selraria.pd.util.ToastUtil;

/**
 * 添加成员: the friend list of FriendListActivity; tapping a friend adds them to the club through
 * the club's agree request.
 */
public class AddMemberActivity extends FriendListActivity implements AdapterView.OnItemClickListener {

	private long clubId;

	@Override
	public void initView(Bundle savedInstanceState) {
		// The friend list screen's own setup runs first; this class only adds the club id and the
		// row listener on top of it.
		super.initView(savedInstanceState);
		// A missing extra leaves the id at 0.
		clubId = getIntent().getLongExtra(Constants.CLUBID, 0);
		((ListView) findViewById(R.id.list)).setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SendClubUserAgreeClub request = new SendClubUserAgreeClub();
		// The request takes an int club id, so the long extra is narrowed here.
		request.setClubId((int) clubId);
		// The tapped position picks the user from the list's adapter.
		request.setApplyUserId(adapter.getUser(position).getUserId().intValue());
		request.setDealType(SendClubUserAgreeClub.DEAL_TYPE_AGREE);
		ResponseCallback callback = new ResponseCallback(request.action) {

			@Override
			public void onSuccess(Object result) {
				ToastUtil.showToast(AddMemberActivity.this, R.string.add_member_done);
			}
		};
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}
}
