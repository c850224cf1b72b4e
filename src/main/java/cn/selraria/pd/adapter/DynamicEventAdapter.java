/*
 * Binds event posts (AtlasUserMerge) to pull-to-refresh rows. Each row shows the author, a
 * formatted time, text, a strip of pictures and the avatars of users who liked the post. For every
 * bound row it also records a ViewState in viewStateMap, keyed by the row view. Click listeners
 * built with this adapter and the post handle likes, comments, the third icon and picture taps.
 * onRefreshStart and onRefreshEnd resend the loader's DynamicEventParams request, the first with
 * no cursor and the second with lastId.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.DynamicEventParams;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HorScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;

public class DynamicEventAdapter extends PullRefreshDefaultAdapter<AtlasUserMerge> {

	private PullToRefreshListView refreshListView;
	/**
	 * Replaced by a fresh object on every getItemView call, so it only ever holds the last bound
	 * post's counts.
	 */
	private AtlasInfoVo praiseResult;
	cn.selraria.pd.util.ShareHelper shareHelper;
	private long ownerId;
	private boolean expanded;
	/**
	 * Paging cursor written into the request by onRefreshEnd; it stays 0 until setLastId is
	 * called.
	 */
	private long lastId = 0;
	private boolean hasMore;
	/**
	 * Each row view maps to the ViewState of the post it last showed; rebinding a recycled view
	 * replaces its entry, so there is at most one entry per row view.
	 */
	Map<View, ViewState> viewStateMap = new HashMap<View, ViewState>();
	/**
	 * State built for the most recently bound row.
	 */
	private ViewState currentState;
	/**
	 * Row whose state addHeaderRemind returns; this class never assigns it.
	 */
	RelativeLayout currentItemView;
	private cn.selraria.pd.util.AddFriendDialog addFriendDialog;
	/**
	 * Shared listener set on the avatars added by bindAvatars.
	 */
	View.OnClickListener clickListener = new DynamicUserClickListener(this);
	/**
	 * Receives the constructor's expanded argument.
	 */
	private boolean flag = false;
	private ClubMemberCallback userCallback;

	public DynamicEventAdapter(Context context, PullToRefreshListView refreshListView, LayoutInflater inflater, long ownerId, ClubMemberCallback userCallback, boolean expanded, ShareHelper shareHelper) {
		super(context, refreshListView, inflater);
		this.refreshListView = refreshListView;
		this.ownerId = ownerId;
		this.userCallback = userCallback;
		this.flag = expanded;
		this.shareHelper = shareHelper;
	}

	/**
	 * Returns null when currentItemView is unset or has no map entry yet.
	 */
	public ViewState addHeaderRemind() {
		return (currentItemView != null) ? viewStateMap.get(currentItemView) : null;
	}

	public class ViewState {
		public ImageView likeIcon;
		public TextView likeCount;
		public ImageView shareIcon;
		public TextView commentCount;
		public LinearLayout avatarContainer;
		public AtlasInfoVo praiseResult;
	}

	@Override
	public View getItemView(int position, View convertView) {

		// Fails with IndexOutOfBoundsException if the position is outside getItems().
		AtlasUserMerge eventPhoto = getItems().get(position);
		praiseResult = new AtlasInfoVo();
		DynamicEventViewHolder viewHolder = null;
		// A new row is inflated and its children cached in the tag; a recycled row reuses the
		// cached holder.
		if (convertView == null) {
			viewHolder = new DynamicEventViewHolder();
			convertView = inflater.inflate(R.layout.activit_event_photo, null);
			/**
			 * 活动详情中views赋值
			 */
			viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.id_index_head_img);
			viewHolder.clubName = (TextView) convertView.findViewById(R.id.id_index_club_name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.id_index_club_time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.id_index_photo_content);
			viewHolder.gallery = (HorScrollView) convertView.findViewById(R.id.id_index_gridlayout);
			viewHolder.memberContainer = (LinearLayout) convertView.findViewById(R.id.id_index_join_member);
			viewHolder.avatarContainer = (LinearLayout) convertView.findViewById(R.id.activity_person_list);
			viewHolder.likeIcon = (ImageView) convertView.findViewById(R.id.person_praise);
			viewHolder.commentIcon = (ImageView) convertView.findViewById(R.id.person_comment);
			viewHolder.shareIcon = (ImageView) convertView.findViewById(R.id.person_shar_index);
			viewHolder.commentCount = (TextView) convertView.findViewById(R.id.person_comment_count);
			viewHolder.praiseCount = (TextView) convertView.findViewById(R.id.person_praise_count);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (DynamicEventViewHolder) convertView.getTag();
		}

		// Each bind makes a new ViewState, so an entry never keeps views or counts from an earlier
		// bind.
		currentState = new ViewState();
		currentState.likeIcon = viewHolder.likeIcon;
		currentState.likeCount = viewHolder.praiseCount;
		currentState.shareIcon = viewHolder.commentIcon;
		currentState.commentCount = viewHolder.commentCount;
		currentState.avatarContainer = viewHolder.avatarContainer;
		// Copies the post's like count, likers and comment count, so the ViewState carries the
		// numbers the row shows.
		praiseResult.setPraiseNum(eventPhoto.getPraiseNum());
		praiseResult.setPraiseUserList(eventPhoto.getPraiseUserList());
		praiseResult.setCommentNum(eventPhoto.getCommentNum());
		currentState.praiseResult = praiseResult;
		viewStateMap.put(convertView, currentState);

		// Listeners are rebuilt on each bind, so a recycled row's buttons act on the post it now
		// shows.
		viewHolder.likeIcon.setOnClickListener(new DynamicPraiseClickListener(this, eventPhoto, viewHolder));
		viewHolder.commentIcon.setOnClickListener(new DynamicCommentClickListener(this, eventPhoto));
		viewHolder.shareIcon.setOnClickListener(new DynamicJoinClickListener(this, eventPhoto));
		ToastUtil.displayImage(context, viewHolder.headIcon, ApiUrls.getSmallHeadUrl(eventPhoto.getUserInfo().getHeadUrl()));
		viewHolder.clubName.setText(eventPhoto.getUserInfo().getNickName());
		// Text size and color are set on every bind, not only when the row is inflated.
		viewHolder.time.setTextSize(12);
		viewHolder.time.setTextColor(0xFF848484);
		// getInsertTime() is unboxed, so the post must carry an insert time.
		String time = formatDate(eventPhoto.getInsertTime().longValue());
		viewHolder.time.setText(time);
		viewHolder.content.setText(eventPhoto.getContent());
		viewHolder.content.setOnClickListener(new DynamicClickListener(this, eventPhoto));
		viewHolder.gallery.setOnSingalClickListener(new DynamicScrollClickListener(this, eventPhoto));
		viewHolder.praiseCount.setText(String.valueOf(eventPhoto.getPraiseNum()));
		viewHolder.commentCount.setText(String.valueOf(eventPhoto.getCommentNum()));
		// The picture strip is rebuilt from the post's picture list.
		bindPictures(viewHolder.memberContainer, eventPhoto);
		List<UserInfoVo> userList = eventPhoto.getPraiseUserList();

		// Cleared before the empty check, so a recycled row never keeps the previous post's
		// likers.
		viewHolder.avatarContainer.removeAllViews();
		if (userList == null || userList.size() <= 0) {
			return convertView;
		}

		Resources res = context.getResources();
		// Liker avatars are 22dp squares with 4dp margins on every side, shared through one
		// LayoutParams.
		int size = res.getDimensionPixelSize(R.dimen.dp22);
		int margin = res.getDimensionPixelSize(R.dimen.dp4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(margin, margin, margin, margin);

		ImageView img = null;
		// Every liker is added here with no cap, unlike bindAvatars, which stops at five.
		for (UserInfoVo user : userList) {
			String url = user.getHeadUrl();
			img = new ImageView(context);
			img.setScaleType(ScaleType.FIT_XY);
			ToastUtil.displayImage(context, img, ApiUrls.getSmallHeadUrl(url));
			// Only a user with an id gets a tag; avatars added here get no click listener.
			if (user.getUserId() != null) {

				img.setTag(user.getUserId());
			}
			viewHolder.avatarContainer.addView(img, params);
		}

		return convertView;
	}

	class DynamicEventViewHolder {
		ImageView headIcon;
		TextView clubName, time, content;
		HorScrollView gallery;
		LinearLayout memberContainer;
		ImageView likeIcon;
		TextView praiseCount, commentCount;
		LinearLayout avatarContainer;
		ImageView commentIcon;
		ImageView shareIcon;

	}

	/**
	 * Formats epoch milliseconds as month, day, hour and minute in the default time zone. A fresh
	 * SimpleDateFormat is made on each call because that class is not thread-safe.
	 */
	private String formatDate(long timeStr) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		Date time = new Date(timeStr);

		return dateFormat.format(time);
	}

	/**
	 * Clears the container and adds one 95dp square image per picture URL, in list order.
	 */
	private void bindPictures(final LinearLayout container, AtlasUserMerge eventPhoto) {

		container.removeAllViews();
		ArrayList<String> url = eventPhoto.getPictureUrlList();
		if (url == null || url.isEmpty()) {
			// With a null or empty list, the container is left empty.
			return;
		}

		Resources res = context.getResources();
		int size = res.getDimensionPixelSize(R.dimen.dp95);
		int margin = res.getDimensionPixelSize(R.dimen.dp4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(margin, margin, margin, margin);
		ImageView img;
		for (int i = 0; i < url.size(); i++) {
			img = new ImageView(context);
			img.setScaleType(ScaleType.FIT_XY);
			// Uses the inherited imageLoader.
			imageLoader.display(img, ApiUrls.getSmallPicUrl(url.get(i)));
			container.addView(img, params);
			// Each image's tag is its index in the post's picture list.
			img.setTag(i);
		}
	}

	@Override
	public void onRefreshEnd() {
		super.onRefreshEnd();
		// Sent only when a loader with a request exists. The loader's request is sent again with
		// the paging cursor.
		if (loader != null && loader.getRequest() != null) {
			DynamicEventParams params = (DynamicEventParams) loader.getRequest();
			// Sends the stored cursor so the server returns the next page.
			params.setLastId(lastId);
			HttpRequestUtil.send(context, loader.getRequest(), loader);
		}
	}

	@Override
	public void onRefreshStart() {
		if (loader != null && loader.getRequest() != null) {
			DynamicEventParams params = (DynamicEventParams) loader.getRequest();
			// A null cursor requests the first page again.
			params.setLastId(null);
			HttpRequestUtil.send(context, loader.getRequest(), loader);
		}
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	// Shows every avatar; appends a "more" icon once five or more have been added
	void bindAvatars(final LinearLayout container, List<UserInfoVo> users) {
		// The "more" bitmap is decoded before the empty check, so it is decoded even when no
		// avatars are added.
		Resources res = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.activity_photo_more);
		if (users == null || users.size() <= 0) {
			return;
		}
		int size = res.getDimensionPixelSize(R.dimen.dp22);
		int margin = res.getDimensionPixelSize(R.dimen.dp4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(margin, margin, margin, margin);
		ImageView img;
		// max is how many avatars are added before the trailing icon.
		int max = 5;
		int valid = 0;
		boolean hasMore = false;
		for (UserInfoVo user : users) {
			valid++;
			String url = user.getHeadUrl();
			img = new ImageView(context);
			img.setScaleType(ScaleType.FIT_XY);

			ToastUtil.displayImage(context, img, ApiUrls.getSmallHeadUrl(url));
			// Avatars get a user-id tag and the shared click listener only while a session is
			// active; otherwise they cannot be clicked.
			if (UserInfoStore.getInstance().getSessionActive()) {
				img.setTag(user.getUserId());
				img.setOnClickListener(clickListener);
			}
			container.addView(img, params);
			// valid counts the users shown. With 3 users no "more" icon is added; with 5 or 7,
			// five avatars are shown plus one icon.
			if (valid == max) {
				hasMore = true;
				break;
			}
		}

		// The "more" icon uses the same size and margins as the avatars.
		if (hasMore) {
			img = new ImageView(context);
			img.setScaleType(ScaleType.FIT_XY);
			img.setImageBitmap(bitmap);
			container.addView(img, params);
		}
	}
}
