/*
 * Shows one club's details: the header, a collapsible description, join controls, and a pager with
 * three tabs (events, album, members). initView reads the ClubInfoVo from the intent, builds the
 * pager, and then requests club info with ClubInfoLoadCallback. bindViews attaches the listeners,
 * sets the members tab's admin mode and calls fillViews, which fills the header and tab titles
 * from clubInfo. The changed flag records whether a child screen or a reload altered the club.
 * exitWithResult turns that flag into result code 4098 for the caller.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ContentFrameAdapter;
import cn.selraria.pd.datatype.SprotTypeData;
import cn.selraria.pd.fragment.ClubDetailAlbumFragment;
import cn.selraria.pd.fragment.ClubDetailEventsFragment;
import cn.selraria.pd.fragment.ClubDetailMembersFragment;
import cn.selraria.pd.remote.request.SendClubGetClubInfo;
import cn.selraria.pd.util.JoinClubDialog;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.DrawableCenterButton;

import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/**
 * 俱乐部详细信息
 */
public class ClubDetailActivity extends BaseFragmentActivity implements ClubMemberCallback {

	TextView clubDescribeText;
	private ViewPager pager;
	private TabPageIndicator tabIndicator;
	private UnderlinePageIndicatorEx underlineIndicator;
	private ContentFrameAdapter pagerAdapter;
	private ArrayList<Fragment> fragmentList;
	private LinearLayout describeLayout;
	ImageView expandImage;
	ClubInfoVo clubInfo;
	private Bitmap bitmap;
	private View hasClubView;
	View noClubView;
	private ImageView settingButton;
	private ClubDetailMembersFragment membersFragment;
	private ClubDetailAlbumFragment albumFragment;
	private ClubDetailEventsFragment eventsFragment;
	/**
	 * Placeholder tab titles. fillViews overwrites each entry in place with a formatted count, and
	 * the array is also handed to the pager adapter and sizes the offscreen page limit.
	 */
	private String[] titles = { "活动", "动态", "成员" };
	private ShareHelper shareHelper;
	public final static String CLUB_INFO = "club_info";
	public final static String ACTION_DEL_MEMBER = "action_del_member";
	public static final String IS_RESULT="is_result";
	/**
	 * Starts from the IS_RESULT extra. It is set to true by each handled result code in
	 * onActivityResult, and exitWithResult reads it.
	 */
	private boolean changed=false;
	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_club_detail);
		// Precondition: the intent must carry CLUB_INFO. clubInfo is dereferenced at once by
		// initPager and loadClubInfo.
		if (getIntent() != null) {
			clubInfo = (ClubInfoVo) getIntent().getSerializableExtra(CLUB_INFO);
			changed=getIntent().getBooleanExtra(IS_RESULT, false);
		}

		// Must run after clubInfo is read, because the fragments are built from it. It must also
		// run before bindViews, which calls setAdminMode on membersFragment.
		initPager();
		loadClubInfo(clubInfo.getClubId());
	}

	final void bindViews() {
		shareHelper=new ShareHelper(this);
		describeLayout = (LinearLayout) findViewById(R.id.clubDetaiLlClubDescribe);
		describeLayout.setOnClickListener(clickListener);
		expandImage = (ImageView) findViewById(R.id.tip_expand_img);
		clubDescribeText = (TextView) findViewById(R.id.tip_content_show);
		findViewById(R.id.back).setOnClickListener(clickListener);
		DrawableCenterButton groundChat = (DrawableCenterButton) findViewById(R.id.id_index_ground_debug);
		groundChat.setOnClickListener(clickListener);
		DrawableCenterButton adduser  = (DrawableCenterButton) findViewById(R.id.group_chat);
		adduser.setOnClickListener(clickListener);
		findViewById(R.id.id_index_ground_right).setOnClickListener(clickListener);
		findViewById(R.id.shar).setOnClickListener(clickListener);
		long userId=UserInfoStore.getInstance().loadLocalUserInfo(this).userId;
		// The user counts as admin only when the club's owner id equals the locally stored user
		// id.
		boolean isClubAdmin=(clubInfo.getUserId().longValue()==userId);
		membersFragment.setAdminMode(isClubAdmin);
		fillViews();
	}

	private void loadClubInfo(long clubId) {

		SendClubGetClubInfo request = new SendClubGetClubInfo();

		request.setClubId(clubId);

		ResponseCallback responseCallback = new ClubInfoLoadCallback(this,
				request.action);

		responseCallback.setShowDialog(true);
		responseCallback.setShowError(true);

		HttpRequestUtil.send(this, request, responseCallback);

	}

	final void fillViews() {
		ToastUtil.loadClubHead(this, (ImageView) findViewById(R.id.top_img),
				clubInfo);
		// Four leading spaces indent the first line of the description.
		clubDescribeText.setText("    " + clubInfo.getClubIntroduce());
		((TextView) findViewById(R.id.top_nickname)).setText(clubInfo.getClubName());
		ToastUtil.loadClubHead(this,
				(ImageView) findViewById(R.id.clubDetailIvMedal), clubInfo);
		String topPersonal = String.format(
				getString(R.string.club_detail_top_personal),
				clubInfo.getMemberNum());
		((TextView) findViewById(R.id.top_personal_num)).setText(topPersonal);
		String topType = String.format(
				getString(R.string.club_detail_top_type),
				SprotTypeData.GetSprotName(clubInfo.getSportTypeId()));
		((TextView) findViewById(R.id.top_type)).setText(topType);
		hasClubView = findViewById(R.id.club_detail_has);
		noClubView = findViewById(R.id.club_detail_none);
		findViewById(R.id.club_detail_join_club).setOnClickListener(
				clickListener);

		settingButton = (ImageView) findViewById(R.id.setting);
		settingButton.setOnClickListener(clickListener);
		updateJoinState();
		// Each pass fills one of the three titles with its count. For example, an activity count
		// of 5 is formatted into titles[0] through club_detail_event_format.
		for (int i = 0; i < titles.length; i++) {
			if (i == 0) {
				titles[0] = String.format(
						getString(R.string.club_detail_event_format),
						clubInfo.getActivityNum());
			} else if (i == 1) {
				titles[1] = String.format(
						getString(R.string.club_detail_dynamic_format),
						clubInfo.getAtlasNum());
			} else if (i == 2) {
				titles[2] = String.format(
						getString(R.string.club_detail_member_format),
						clubInfo.getMemberNum());
			}
		}
		// The titles were changed in the array itself, so the indicator has to redraw the tabs.
		tabIndicator.notifyDataSetChanged();
	}

	/**
	 * Only user club types 1, 3 and 4 change the views; any other value leaves the visibility as
	 * it was. Types 1 and 3 show the member area and differ only in whether the setting button is
	 * visible. Type 4 shows the join area.
	 */
	private void updateJoinState() {
		switch (clubInfo.getUserClubType()) {
		case 1:
			hasClubView.setVisibility(View.VISIBLE);
			noClubView.setVisibility(View.GONE);
			settingButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			hasClubView.setVisibility(View.VISIBLE);
			noClubView.setVisibility(View.GONE);
			settingButton.setVisibility(View.GONE);
			break;
		case 4:
			hasClubView.setVisibility(View.GONE);
			noClubView.setVisibility(View.VISIBLE);
			Button joinButton = (Button) noClubView
					.findViewById(R.id.club_detail_join_club);
			// Apply state 0 gives an enabled "立即加入" button, and any other state gives a disabled
			// "申请中" button.
			if (clubInfo.getClubUserApplyState() == 0) {
				joinButton.setText("立即加入");
				setJoinButtonEnabled(joinButton, true);
			} else {
				joinButton.setText("申请中");
				setJoinButtonEnabled(joinButton, false);
			}
			settingButton.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Turns off both clickability and focus, and swaps the background so the disabled state is
	 * visible.
	 */
	final void setJoinButtonEnabled(View view, boolean enabled) {
		view.setClickable(enabled);
		view.setFocusable(enabled);
		if (enabled)
			view.setBackgroundResource(R.drawable.index_btn_report);
		else
			view.setBackgroundResource(R.drawable.index_dynamic_btn_nomal);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_index_ground_debug:
				// Group chat needs an active session, and without one the user sees a login tip
				// instead.
				if (!UserInfoStore.getInstance().getSessionActive()) {
					ToastUtil.showLoginTip(ClubDetailActivity.this);
					return;
				}else {
					Intent groupchat = new Intent();
					groupchat.putExtra(Constants.CLUBID, clubInfo.getClubId());
					groupchat.setClass(ClubDetailActivity.this,GroupChatActivity.class);
					startActivity(groupchat);
				}
				break;
			case R.id.group_chat:
				Intent addmember = new Intent();
				addmember.putExtra(Constants.CLUBID, clubInfo.getClubId());
				addmember.setClass(ClubDetailActivity.this,AddMemberActivity.class);
				startActivity(addmember);
			break;
			case R.id.clubDetaiLlClubDescribe:
				// Toggles between 2 and 100 lines. Any line limit other than 2 counts as expanded,
				// so the next tap collapses it.
				if (clubDescribeText.getMaxLines() == 2) {
					// 扩展
					clubDescribeText.setMaxLines(100);
					expandImage.setImageResource(R.drawable.top_arrow);
				} else {
					// 收起
					clubDescribeText.setMaxLines(2);
					expandImage.setImageResource(R.drawable.below_arrow);
				}
				break;
			// Both this control and the join button open the join dialog.
			case R.id.id_index_ground_right:
				openSettings();
				break;
			case R.id.club_detail_join_club:
				openSettings();
				break;
			case R.id.setting:
				Intent intent=new Intent(ClubDetailActivity.this,PublishActivityActivity.class);
				intent.putExtra(CLUB_INFO, clubInfo);
				intent.putExtra("activity_id", "ClubDetailActivity");
				// Opens the publish screen for a result. A 4097 result with is_create set is
				// handled in onActivityResult.
				startActivityForResult(intent, ResultConst.RESULT_ACTIVITY);
				break;
			case R.id.back:
				exitWithResult();
				break;
			case R.id.shar:
				share();
				break;
			}
		}
	};

	final void share() {
		shareHelper.shareClub(this, clubInfo);
		shareHelper.openShareBoard();
	}

	/**
	 * Shows a JoinClubDialog with an ApplyJoinCallback, but only while a session is active.
	 * Otherwise the user gets a login tip.
	 */
	final void openSettings() {
		if (!UserInfoStore.getInstance().getSessionActive()) {
			ToastUtil.showLoginTip(ClubDetailActivity.this);
			return;
		}
		ApplyJoinCallback callback = new ApplyJoinCallback(this);
		JoinClubDialog joinDialog = new JoinClubDialog(this, callback);
		joinDialog.show(clubInfo);
	}

	/**
	 * A restored screen keeps the tab fragments that the system restored, as its pager shows them.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof ClubDetailEventsFragment) {
			eventsFragment = (ClubDetailEventsFragment) fragment;
		} else if (fragment instanceof ClubDetailAlbumFragment) {
			albumFragment = (ClubDetailAlbumFragment) fragment;
		} else if (fragment instanceof ClubDetailMembersFragment) {
			membersFragment = (ClubDetailMembersFragment) fragment;
		}
	}

	private void initPager() {
		fragmentList = new ArrayList<Fragment>();
		// Each null check keeps an instance that onAttachFragment stored during a restore, so the
		// pager does not build a duplicate fragment.
		if (eventsFragment == null) {
			eventsFragment = new ClubDetailEventsFragment(clubInfo);
		}
		fragmentList.add(eventsFragment);
		if (albumFragment == null) {
			albumFragment = new ClubDetailAlbumFragment(clubInfo);
		}
		fragmentList.add(albumFragment);
		if (membersFragment == null) {
			membersFragment = new ClubDetailMembersFragment(this,
					clubInfo.getClubId(), false);
		}
		fragmentList.add(membersFragment);
		pagerAdapter = new ContentFrameAdapter(
				getSupportFragmentManager());

		pagerAdapter.setFragments(fragmentList);
		pagerAdapter.setTitles(titles);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// A limit equal to the tab count (3) keeps all three fragments alive while the user
		// swipes.
		pager.setOffscreenPageLimit(titles.length);

		tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		tabIndicator.setViewPager(pager);

		underlineIndicator = (UnderlinePageIndicatorEx) findViewById(R.id.underline_indicator);
		underlineIndicator.setViewPager(pager);
		underlineIndicator.setFades(false);
		// The tab indicator forwards page changes so the underline moves with it, since the tab
		// indicator holds the pager's listener slot.
		tabIndicator.setOnPageChangeListener(underlineIndicator);
	}

	@Override
	public void onDataChanged() {
		// Forces type 4, so updateJoinState switches to the join area before the reloaded club
		// info arrives.
		clubInfo.setUserClubType(4);
		updateJoinState();
		reloadClubInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 4097 with is_create refreshes the events tab, and code 4098 with refresh refreshes
		// the album tab. Code 4099 only reloads the club info. Each of these handled cases marks
		// the club as changed.
		if (resultCode == 4097) {
			if (data!=null && data.getBooleanExtra("is_create", false)) {
				eventsFragment.refresh();
				reloadClubInfo();
				changed=true;
			}
		}else if(resultCode==4098){
			if(data!=null && data.getBooleanExtra("refresh", false)){
				albumFragment.refresh();
				reloadClubInfo();
				changed=true;
			}
		}else if(resultCode==4099){
			reloadClubInfo();
			changed=true;
		}
		// The share helper receives every result, whatever the code.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Same request as loadClubInfo, but for the current club and with the reload callback.
	 */
	private void reloadClubInfo() {

		SendClubGetClubInfo request = new SendClubGetClubInfo();

		request.setClubId(clubInfo.getClubId());

		ResponseCallback responseCallback = new ClubInfoReloadCallback(this,
				request.action);

		responseCallback.setShowDialog(true);
		responseCallback.setShowError(true);

		HttpRequestUtil.send(this, request, responseCallback);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back, not auto-repeats, goes through exitWithResult. Returning
		// true stops the default finish, so the result code is kept.
		if((keyCode == KeyEvent.KEYCODE_BACK )&& event.getRepeatCount() == 0){
			exitWithResult();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
    }
   final void exitWithResult(){
	   // With no change, the activity finishes without setting a result here.
	   if(changed)
	   setResult(4098);
	  finish();
   }
}
