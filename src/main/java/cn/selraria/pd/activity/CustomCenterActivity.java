/*
 * Shows another user's profile for the id passed under USER_ID. initView wires the header and a
 * grid of personal items, then requests the home page with a dialog and error display through
 * CustomCenterInfoCallback. updateUserInfo fills the header and the per-item counts.
 * updateFriendButton sets the chat and friend buttons from the friend status and the session.
 * showScores places one floating badge per sport, animated out from the head image. A successful
 * friend request switches the button to the pending state and sends add_friend_broadcast.
 */
package cn.selraria.pd.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.listener.AddFrendCallBack;
import callback.FriendListener;
import cn.zendavan.base.domain.vo.user.PersonalData;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.PersonalCenterAdapter;
import cn.selraria.pd.remote.request.SendUserGetHomePage;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import java.util.ArrayList;

public class CustomCenterActivity extends BaseFragmentActivity implements
		AddFrendCallBack, FriendListener {
	public static final String EXTRA_USER_ID = "USER_ID";

	private RelativeLayout topLayout;
	private ImageView headView;
	private TextView nameView;
	private Button chatButton;
	private Button friendButton;

	long userId;
	String headUrl;
	String nickName;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_custom_center);
		// A missing extra leaves -1 as the id that gets queried.
		userId = getIntent().getLongExtra(EXTRA_USER_ID, -1);
		friendButton = (Button) this.findViewById(R.id.custom_add_friend);
		chatButton = (Button) this.findViewById(R.id.custom_begin_chat);
		findViewById(R.id.activity_add_friend_btn_back).setOnClickListener(
				new CustomCenterBackClickListener(this));
		headView = (ImageView) this.findViewById(R.id.id_top_head);
		nameView = (TextView) this.findViewById(R.id.id_top_name);
		GridView grid = (GridView) this
				.findViewById(R.id.id_personal_center_grid);
		// The adapter must exist before initPersonalItems adds entries to it and before the home
		// page response updates those entries.
		adapter = new PersonalCenterAdapter(this, userId);
		adapter.setListener(this);
		grid.setAdapter(adapter);

		topLayout = (RelativeLayout) findViewById(R.id.id_fragment_center_top_view);

		initPersonalItems();

		requestHomePage();
	}

	private void requestHomePage() {
		SendUserGetHomePage send = new SendUserGetHomePage();
		send.setQryUserId(userId);

		ResponseCallback callback = new CustomCenterInfoCallback(this,
				send.action);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, send, callback);
	}

	/**
	 * Status 0 shows chat plus an active add-friend button, and 1 shows chat plus a pending button
	 * that ignores clicks. Any other status hides the separate chat button and turns the friend
	 * button into a chat action. Without an active session, both buttons are hidden.
	 */
	final void updateFriendButton(int friendStatus) {
		if (UserInfoStore.getInstance().getSessionActive()) {
			if (friendStatus == 0) {
				showChatButton();
				friendButton.setVisibility(View.VISIBLE);
				friendButton.setText("添加好友");
				friendButton.setBackgroundResource(R.drawable.btn_message_add);
				friendButton.setOnClickListener(new CustomCenterShareClickListener(this));
				friendButton.setClickable(true);
				friendButton.setFocusable(true);
			} else if (friendStatus == 1) {
				showChatButton();
				friendButton.setVisibility(View.VISIBLE);
				friendButton.setText("申请中");
				friendButton
						.setBackgroundResource(R.drawable.index_dynamic_btn_nomal);
				friendButton.setClickable(false);
				friendButton.setFocusable(false);
			} else {
				chatButton.setVisibility(View.GONE);
				friendButton.setVisibility(View.VISIBLE);
				friendButton.setText("聊天");
				friendButton.setBackgroundResource(R.drawable.btn_message_add);
				friendButton.setOnClickListener(new CustomCenterChatClickListener(this));
			}
		} else {
			chatButton.setVisibility(View.GONE);
			friendButton.setVisibility(View.GONE);
		}
	}

	public void showChatButton() {
		chatButton.setVisibility(View.VISIBLE);
		chatButton.setText("开始聊天");
		chatButton.setOnClickListener(new CustomCenterMessageClickListener(this));
	}

	/**
	 * The head loads through the small-head form of the URL, and only when the URL is non-empty.
	 * Counts attach by tag (1 dynamics, 2 clubs, 3 friends) and only when positive, so a zero
	 * leaves an earlier tip in place.
	 */
	void updateUserInfo(UserInfoVo user) {
		if (!TextUtils.isEmpty(user.getHeadUrl())) {
			String finalUrl = ApiUrls.getSmallHeadUrl(user.getHeadUrl());
			ToastUtil.displayImage(this, headView, finalUrl);
		}
		nameView.setText(user.getNickName());

		int tag;
		ArrayList<PersonalData> items = adapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			tag = items.get(i).getTag();
			if (tag == 2) {
				if (user.getClubNum() > 0) {
					items.get(i).setTip(user.getClubNum() + "个");
				}
			} else if (tag == 3) {
				if (user.getFriendNum() > 0) {
					items.get(i).setTip(user.getFriendNum() + "位");
				}
			} else if (tag == 1) {
				if (user.getDynamicNum() > 0) {
					items.get(i).setTip(user.getDynamicNum() + "条");
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private PersonalCenterAdapter adapter;

	/**
	 * Builds three entries with tags 1, 2 and 4. updateUserInfo finds entries by tag, not by
	 * position.
	 */
	private void initPersonalItems() {
		ArrayList<PersonalData> items = new ArrayList<PersonalData>();
		PersonalData dynamic = new PersonalData();
		dynamic.setDrawId(R.drawable.icon_personal_center_item_1);
		dynamic.setName("动态");
		dynamic.setTag(1);
		items.add(dynamic);

		PersonalData club = new PersonalData();
		club.setDrawId(R.drawable.icon_personal_center_item_2);
		club.setName("俱乐部");
		club.setTag(2);
		items.add(club);

		PersonalData score = new PersonalData();
		score.setDrawId(R.drawable.icon_personal_center_item_4);
		score.setName("能力值");
		score.setTag(4);
		items.add(score);

		adapter.addItems(items);
	}

	@Override
	public void onTabSelected(int tag) {

	}

	@Override
	public void addSuccess(long friendId) {
		updateFriendButton(1);
		sendBroadcast(new Intent("add_friend_broadcast"));
	}

	/**
	 * A null or empty list shows no badges.
	 */
	void showScores(ArrayList<UserTechnologyScoreMerge> scores) {
		if (scores == null || scores.isEmpty()) {
			return;
		}
		for (int i = 0; i < scores.size(); i++) {
			showSportScore(scores.get(i));
		}
	}

	/**
	 * Sport ids 1 to 6 each map to a fixed badge and a target position, given as fractions of
	 * screen width and header height. Any other id leaves the layout null and shows nothing. A
	 * positive average is shown with the score suffix, otherwise the evaluation label; a click
	 * passes this score to CustomCenterScoreClickListener.
	 */
	private void showSportScore(UserTechnologyScoreMerge score) {
		LinearLayout layout = null;
		TextView valueView = null;
		double rateX = 0;
		double rateY = 0;
		switch (score.getSportTypeId()) {
		case 1:
			layout = (LinearLayout) findViewById(R.id.id_sport_score_1);
			valueView = (TextView) findViewById(R.id.id_sport_score_value_1);
			rateX = 0.65;
			rateY = 0.2;
			break;
		case 2:
			layout = (LinearLayout) findViewById(R.id.id_sport_score_2);
			valueView = (TextView) findViewById(R.id.id_sport_score_value_2);
			rateX = 0.85;
			rateY = 0.4;
			break;
		case 3:
			layout = (LinearLayout) findViewById(R.id.id_sport_score_3);
			valueView = (TextView) findViewById(R.id.id_sport_score_value_3);
			rateX = 0.23;
			rateY = 0.1;
			break;
		case 4:
			layout = (LinearLayout) findViewById(R.id.id_sport_score_4);
			valueView = (TextView) findViewById(R.id.id_sport_score_value_4);
			rateX = 0.72;
			rateY = 0.7;
			break;
		case 5:
			layout = (LinearLayout) findViewById(R.id.id_sport_score_5);
			valueView = (TextView) findViewById(R.id.id_sport_score_value_5);
			rateX = 0.05;
			rateY = 0.35;
			break;
		case 6:
			layout = (LinearLayout) findViewById(R.id.id_sport_score_6);
			valueView = (TextView) findViewById(R.id.id_sport_score_value_6);
			rateX = 0.17;
			rateY = 0.65;
			break;
		}
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);

			if (score.getAvgScore() > 0) {
				valueView.setText(score.getAvgScore() + "分");
			} else {
				valueView.setText("评测");
			}

			layout.setOnClickListener(new CustomCenterScoreClickListener(this, score));
			animateScoreView(layout, rateX, rateY);
		}
	}

	/**
	 * Moves x and y together over one second, from just beside the head image to the target.
	 * Example: with the head at (200, 300), width 1080 and header height 600, the start is (254,
	 * 270); rates 0.65 and 0.2 end it at (702, 120).
	 */
	@SuppressLint("NewApi")
	private void animateScoreView(View view, double rateX, double rateY) {
		int[] location = new int[2];
		headView.getLocationOnScreen(location);
		float originX = Double
				.valueOf(location[0] + getScreenWidth() * 0.1 / 2).floatValue();
		float originY = Double
				.valueOf(location[1] - topLayout.getHeight() * 0.1 / 2)
				.floatValue();
		float finalX = Double.valueOf(getScreenWidth() * rateX).floatValue();
		float finalY = Double.valueOf(topLayout.getHeight() * rateY)
				.floatValue();

		ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "x", originX,
				finalX);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "y", originY,
				finalY);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(animatorX).with(animatorY);
		animatorSet.setDuration(1000);
		animatorSet.start();
	}

	/**
	 * -1 marks the width as not yet read; getScreenWidth reads the display once and reuses the
	 * value.
	 */
	private int screenWidth = -1;

	private int getScreenWidth() {
		if (screenWidth == -1) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
		}
		return screenWidth;
	}

}
