/*
 * Lists the users who praised an activity in a pull-to-refresh list, with an add-friend button on
 * each row except the signed-in user's own. getItemView binds a row and picks the button state
 * from whether the user is the signed-in user and from isFriend; taps go to
 * UserProfileClickListener, AddFriendClickListener2 or EmptyClickListener. Paging goes through the
 * inherited loader: pull-down sends its request with a null lastId, pull-up with the lastId given
 * to setLastId. addSuccess, the AddFrendCallBack method, marks the matching user with isFriend 1
 * and redraws the list.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;
import cn.selraria.pd.R;
import cn.selraria.pd.listener.AddFrendCallBack;
import cn.selraria.pd.remote.request.PraiseUserParams;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 点赞用户列表
 */
public class PraiseUserAdapter extends PullRefreshDefaultAdapter<UserPraiseInfoList> implements AddFrendCallBack {
	/**
	 * Paging state: lastId is the cursor sent on the next load-more request and stays 0 until
	 * setLastId is called.
	 */
	private PullToRefreshListView refreshListView;
	/**
	 * Read through addHeaderRemind and written only through setLoadingMore.
	 */
	private boolean loadingMore; // 是否上拉加载更多
	private ClubMemberCallback presenter;
	private long activityId;
	private boolean showFriendButton = false;
	AddFriendDialog friendRequester;
	private long lastId=0;

	public PraiseUserAdapter(Context context, PullToRefreshListView listView,
							 LayoutInflater inflater, long activityId,ClubMemberCallback presenter,boolean flag) {
		super(context, listView, inflater);
		this.refreshListView = listView;
		this.activityId=activityId;
		this.presenter = presenter;
		this.showFriendButton = flag;
		// The dialog gets this adapter as its AddFrendCallBack.
		friendRequester = new AddFriendDialog(context,this);
	}
	/**
	 * Reuses the holder stored in convertView's tag when a view is recycled; every field is reset
	 * below, since a recycled view still shows the previous user's state.
	 */
	@Override
	public View getItemView(int position, View convertView) {
		PraiseViewHolder holder;
		UserPraiseInfoList praiseInfo = getItems().get(position);
		final long userId = praiseInfo.getUserId();

		if (convertView == null) {
			holder = new PraiseViewHolder();
			convertView = inflater.inflate(R.layout.activity_praise_user_list, null);

			holder.addIcon = (ImageView) convertView.findViewById(R.id.item_add_iv);
			holder.addButton = (LinearLayout) convertView.findViewById(R.id.item_btn);
			holder.addText = (TextView) convertView.findViewById(R.id.item_btn_txt);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_head);
			holder.nickName = (TextView) convertView.findViewById(R.id.item_nick_name);
			convertView.setTag(holder);
		} else {
			holder = (PraiseViewHolder) convertView.getTag();
		}

		ToastUtil.displayImage(context, holder.avatar, ApiUrls.getSmallHeadUrl(praiseInfo.getHeadUrl()));
		holder.nickName.setText(praiseInfo.getNickName());
		// A new listener on each bind captures this row's user id.
		holder.avatar.setOnClickListener(new UserProfileClickListener(this, userId));
		// 不能加自己为朋友
		if (praiseInfo.getUserId().longValue() == UserInfoStore
				.getInstance().loadLocalUserInfo(context).userId) {
			// Own row: the whole add-friend control is hidden, and the no-op listener replaces any
			// listener a recycled view may still carry.
			holder.addIcon.setVisibility(View.GONE);
			holder.addText.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.GONE);
			holder.addButton.setOnClickListener(new EmptyClickListener(this));
		} else {
			// Other users: the control is shown again with its default text and background,
			// undoing a hidden or 申请中 state left by a recycled view.
			holder.addButton.setVisibility(View.VISIBLE);
			holder.addIcon.setVisibility(View.VISIBLE);
			holder.addText.setVisibility(View.VISIBLE);
			holder.addText.setText("加好友");
			holder.addButton
					.setBackgroundResource(R.drawable.club_fragment_add_check);
			holder.addButton.setOnClickListener(new AddFriendClickListener2(this, praiseInfo, holder));
		}

		// isFriend 为 1 时隐藏加号 设置申请中文案
		if (praiseInfo.getIsFriend() == 1) {
			// Runs after the branch above and overrides it: the plus icon is hidden and the button
			// stays visible with no listener. Example: another user with isFriend 1 first gets the
			// 加好友 state, then ends as 申请中 with taps doing nothing.
			holder.addIcon.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.VISIBLE);
			holder.addButton.setOnClickListener(null);
			holder.addButton.setBackgroundResource(R.drawable.icon_add_friend_nomal);
			holder.addText.setText("申请中");

		}
		return convertView;
	}

	static class PraiseViewHolder {
		LinearLayout addButton;
		ImageView avatar;
		TextView nickName;
		TextView addText;
		ImageView addIcon;
	}

	/**
	 * Pull-up writes lastId into the request and sends it; this is skipped when the loader or its
	 * request is null. The request must be a PraiseUserParams for the cast.
	 */
	@Override
	public void onRefreshEnd() {
		super.onRefreshEnd();
		if (this.loader != null && this.loader.getRequest() != null) {
			((PraiseUserParams) this.loader.getRequest()).setLastId(this.lastId);
			HttpRequestUtil.send(context,
					this.loader.getRequest(), this.loader);
		}
	}
	/**
	 * Pull-down clears the cursor in the request to null before sending; this adapter's lastId
	 * field is left unchanged.
	 */
	@Override
	public void onRefreshStart() {
		if (this.loader != null && this.loader.getRequest() != null) {
			((PraiseUserParams) this.loader.getRequest()).setLastId(null);
			HttpRequestUtil.send(context,
					this.loader.getRequest(), this.loader);
		}

	}

	public boolean addHeaderRemind() {
		return loadingMore;
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	/**
	 * Returns lastId as last given to setLastId.
	 */
	public long addFooterRemind() {
		return lastId;
	}
	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	/**
	 * Marks only the first item whose user id equals userId, then redraws; items with a null id
	 * are skipped, and no match changes nothing. Example: ids 5, 8, 8 with userId 8 mark only the
	 * second item.
	 */
	@Override
	public void addSuccess(long userId) {
		for (int i = 0; i < getItems().size(); i++) {
			if (getItems().get(i).getUserId() != null
					&& getItems().get(i).getUserId() == userId) {
				getItems().get(i).setIsFriend(1);
				notifyDataSetChanged();
				break;
			}
		}
	}
}
