/*
 * Shows a user's personal center. It has a header with avatar, nickname, sex and age, counts of
 * dynamics, clubs and friends, and a ViewPager with one Personfootball page per sport score. The
 * no-argument constructor or a null user makes it the owner's view, which loads the stored user
 * info and enables the avatar, settings and friend taps. onCreateView registers a receiver for
 * "refresh_club", builds the pager and requests the home page. bindHomePage then fills the counts
 * and pages from a PersonCenterResult. Further reloads come from activity results and
 * onDataChanged.
 */
package cn.selraria.pd.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.Analytics;
import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import callback.ClubMemberCallback;
import callback.FriendListener;
import callback.PersonalCenterPermissionChecker;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.FriendListActivity;
import cn.selraria.pd.activity.PersonSettingActivity;
import cn.selraria.pd.activity.PersonalCenterClubActivity;
import cn.selraria.pd.activity.PersonalCenterDynamicActivity;
import cn.selraria.pd.activity.PersonalInfoActivity;
import cn.selraria.pd.adapter.PersonFramAdapter;
import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.request.SendUserGetHomePage;
import cn.selraria.pd.remote.response.PersonCenterResult;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import com.viewpagerindicator.IconTabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalCenter extends Fragment implements View.OnClickListener,
		ClubMemberCallback, PersonalCenterPermissionChecker {
	/**
	 * 存放所有项目的Map的Key是项目标识Value是对应的背景图标
	 */
	@SuppressLint("UseSparseArrays")
	public static final HashMap<Integer, Integer> sportIconMap = new HashMap<Integer, Integer>();
	private PersonFramAdapter pagerAdapter;
	private FriendListener callback;

	static {
		// Keys are compared with getSportTypeId values. A type missing here makes get return null,
		// which bindSportItem adds to sportIcons as is.
		sportIconMap.put(3, R.drawable.person_football);
		sportIconMap.put(2, R.drawable.person_basketball);
		sportIconMap.put(6, R.drawable.person_badminton);
		sportIconMap.put(5, R.drawable.person_tennis);
		sportIconMap.put(1, R.drawable.person_running);
		sportIconMap.put(4, R.drawable.person_otherset);
	}

	private ViewPager viewPager;
	private IconTabPageIndicator tabIndicator;

	/**
	 * These two lists are given to the pager adapter once, in initViewPager. bindHomePage changes
	 * these same lists and then notifies the adapter and indicator.
	 */
	private ArrayList<Fragment> pages = new ArrayList<Fragment>();
	private ArrayList<Integer> sportIcons = new ArrayList<Integer>();

	BroadcastReceiver refreshReceiver = new PersonalCenterReceiver(this);

	Handler handler = new PersonalCenterHandler(this);

	/**
	 * Takes effect only if hideTitleBar is called before onCreateView, which reads it once.
	 */
	private boolean headerHidden = false;
	private UserInfoVo userInfo;
	/**
	 * True when no user was passed in. It decides whose data is shown and which taps respond.
	 */
	boolean isOwner;

	public PersonalCenter(UserInfoVo UserInfoVo) {
		this.userInfo = UserInfoVo;
		if (UserInfoVo == null) {
			isOwner = true;
		} else {
			isOwner = false;
		}
	}

	public PersonalCenter() {
		isOwner = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personcenter, container, false);
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_club");
		// The receiver is registered with the activity, and onDestroy unregisters it through the
		// activity.
		getActivity().registerReceiver(refreshReceiver, filter);
		if (headerHidden) {
			view.findViewById(R.id.title).setVisibility(View.GONE);
		}

		initViewPager(view);
		// For the owner, userInfo is replaced by the stored copy before loadHomePage reads its
		// user id. For another user, the header is not bound here.
		if (isOwner) {
			this.userInfo = UserInfoStore.getInstance().loadUserInfoVo(
					getActivity());
			bindUserInfo(view, this.userInfo);
		}
		loadHomePage(false);
		return view;
	}

	/**
	 * Only the owner gets click handlers on the avatar and the settings icon. The avatar is loaded
	 * from the small head URL built from userInfo.
	 */
	void bindUserInfo(View view, UserInfoVo userInfo) {
		ImageView headerImg = (ImageView) view
				.findViewById(R.id.personcenterheadurl);
		TextView nickTextView = (TextView) view
				.findViewById(R.id.mycenternackname);
		ImageView sexView = (ImageView) view.findViewById(R.id.personsex);
		TextView ageTextView = (TextView) view.findViewById(R.id.personage);
		ImageView settingView = (ImageView) view
				.findViewById(R.id.personsetting);
		if (isOwner) {
			headerImg.setOnClickListener(this);
			settingView.setVisibility(View.VISIBLE);
			settingView.setOnClickListener(this);
		} else {
			settingView.setVisibility(View.GONE);
		}
		ToastUtil.displayImage(getActivity(), headerImg,
				ApiUrls.getSmallHeadUrl(userInfo.getHeadUrl()));
		nickTextView.setText(userInfo.getNickName());
		setSexIcon(sexView, userInfo.getSex());
		ageTextView.setText(String.valueOf(userInfo.getAge()));
	}

	private void initViewPager(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.personvp);
		tabIndicator = (IconTabPageIndicator) view
				.findViewById(R.id.tab_indicator);
		UnderlinePageIndicatorEx lineIndicator = (UnderlinePageIndicatorEx) view
				.findViewById(R.id.underline_indicator);
		pagerAdapter = new PersonFramAdapter(getActivity()
				.getSupportFragmentManager());
		pagerAdapter.setFragments(pages);
		pagerAdapter.setPageIds(sportIcons);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		lineIndicator.setViewPager(viewPager);
		lineIndicator.setFades(false);
		tabIndicator.setOnPageChangeListener(lineIndicator);
	}

	/**
	 * Needs the view from onCreateView through getView. This local userInfo is the server's copy
	 * and is used only for the three counts.
	 */
	void bindHomePage(PersonCenterResult data) {
		View view = this.getView();
		RelativeLayout personaldynamics = (RelativeLayout) view
				.findViewById(R.id.personaldynamics);
		RelativeLayout personalclub = (RelativeLayout) view
				.findViewById(R.id.personalclub);
		RelativeLayout personalfriend = (RelativeLayout) view
				.findViewById(R.id.personalfriend);
		UserInfoVo userInfo = data.contents.userInfo;
		if (isOwner) {
			personalfriend.setOnClickListener(this);
		}
		personaldynamics.setOnClickListener(this);
		personalclub.setOnClickListener(this);
		TextView dynamicNum = (TextView) view.findViewById(R.id.dynamicnum);
		TextView clubNum = (TextView) view.findViewById(R.id.clubnum);
		TextView friendNum = (TextView) view.findViewById(R.id.friendnum);
		dynamicNum.setText(userInfo.getDynamicNum() + "");
		clubNum.setText(userInfo.getClubNum() + "");
		friendNum.setText(userInfo.getFriendNum() + "");

		// 项目信息
		ArrayList<UserTechnologyScoreMerge> scoreMerges = data.contents.userTechnologyScoreMerge;
		// A null or empty score list leaves pages and icons as they were, though the adapter is
		// still notified below.
		if (scoreMerges != null && !scoreMerges.isEmpty()) {
			sportIcons.clear();
			// Existing pages are reused and the list is grown or shrunk to the score count. For
			// example, 2 pages and 5 scores add 3 new pages, while 5 pages and 2 scores remove the
			// last 3.
			if (pages.size() < scoreMerges.size()) {
				int count = scoreMerges.size() - pages.size();
				for (int i = 0; i < count; i++) {
					Personfootball personPage = new Personfootball();
					pages.add(personPage);
				}
			} else {
				int count = pages.size() - scoreMerges.size();
				for (int i = 0; i < count; i++) {
					pages.remove(pages.size() - 1);
				}
			}
			// sportIcons was cleared above and is refilled in the same order, so icon i belongs to
			// page i.
			for (int i = 0; i < scoreMerges.size(); i++) {
				int sportType = scoreMerges.get(i).getSportTypeId();
				Personfootball page = (Personfootball) pages.get(i);
				bindSportItem(page, i, sportType, scoreMerges);
			}
		}

		// The adapter is notified first so the tab indicator rebuilds its tabs from the new count
		// and icons.
		pagerAdapter.notifyDataSetChanged();
		// 重新绑定
		tabIndicator.notifyDataSetChanged();
	}

	/**
	 * Uses the field userInfo for the user id, so the owner's pages get the stored info's id
	 * rather than the server copy's.
	 */
	private void bindSportItem(Personfootball fragment, int index,
			int sportType, ArrayList<UserTechnologyScoreMerge> scoreMerges) {
		fragment.setScoreMerge(scoreMerges.get(index));

		fragment.setShareListener(this);
		fragment.setRatingListener(this);
		// 设置项目
		fragment.setSportType(sportType);

		fragment.setUserId(userInfo.getUserId().longValue());
		sportIcons.add(sportIconMap.get(sportType));
	}

	@Override
	public void onClick(View v) {

		// Ids not listed here get no action.
		switch (v.getId()) {
		case R.id.personsetting: {
			Intent settingActivityIntent = new Intent(getActivity(),
					PersonSettingActivity.class);
			startActivity(settingActivityIntent);
			break;
		}
		case R.id.personcenterheadurl: {
			// The avatar and dynamics screens share request code 4097, which onActivityResult
			// checks for a refresh flag.
			Analytics.onEvent(getActivity(), "1017");
			startActivityForResult(new Intent(getActivity(),
					PersonalInfoActivity.class), 4097);
			break;
		}
		case R.id.personaldynamics: {
			long userId;
			// The owner's id comes from the locally stored user info. Another user's page uses
			// that user's own id.
			if (isOwner) {
				userId = UserInfoStore.getInstance().loadLocalUserInfo(
						getActivity()).userId;
			} else {
				userId = userInfo.getUserId().longValue();
			}
			Intent intent = new Intent(getActivity(),
					PersonalCenterDynamicActivity.class);
			intent.putExtra("user_id", userId);
			startActivityForResult(intent, 4097);
			break;
		}
		case R.id.personalclub: {
			// For the owner, the tap is passed to the FriendListener as 4098, and it is dropped if
			// no listener was set.
			if (isOwner) {
				notifySelectedTab(4098);
			} else {
				Intent intent = new Intent(getActivity(),
						PersonalCenterClubActivity.class);
				intent.putExtra("user_info", userInfo.getUserId());
				startActivity(intent);
			}
			break;
		}
		case R.id.personalfriend: {

			Intent intent = new Intent(getActivity(), FriendListActivity.class);
			startActivity(intent);
			break;
		}
		}
	}

	/**
	 * 请求我的首页
	 * 
	 */
	void loadHomePage(boolean progress) {
		// progress controls, through createHomePageCallback, whether a dialog and errors are
		// shown. It is false for the first load in onCreateView and true for later reloads.
		SendUserGetHomePage params = new SendUserGetHomePage();
		params.setQryUserId(userInfo.getUserId());
		ResponseCallback callback = createHomePageCallback(params, progress);
		HttpRequestUtil.send(getActivity(), params, callback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for 4097 that carry an Intent with refresh set to true reload the page, so
		// a result with no data is ignored.
		if (requestCode == 4097 && data != null) {
			boolean refresh = data.getBooleanExtra("refresh", false);
			if (refresh) {
				loadHomePage(true);
			}
		}
	}

	private ResponseCallback createHomePageCallback(Send send, boolean isProgress) {
		ResponseCallback callback = new PersonCenterCallback(this, send.action);
		callback.setShowDialog(isProgress);
		callback.setShowError(isProgress);
		return callback;
	}

	private void setSexIcon(ImageView sexImg, int sex) {
		// Any value other than 2, including 0, gets the personsexman icon.
		if (sex == 2) {
			sexImg.setImageResource(R.drawable.personsexwoman);
		} else {
			sexImg.setImageResource(R.drawable.personsexman);
		}
	}

	public void hideTitleBar() {
		this.headerHidden = true;
	}

	@Override
	public void onDataChanged() {
		this.loadHomePage(true);
	}

	public FriendListener getCallback() {
		return callback;
	}

	public void setCallback(FriendListener callback) {
		this.callback = callback;
	}

	private void notifySelectedTab(int index) {
		if (callback != null) {
			callback.onTabSelected(index);
		}
	}

	@Override
	public boolean hasPermission() {
		// The owner always passes. Another user's page passes when getApplyType() is non-zero.
		if (isOwner) {
			return true;
		} else if (userInfo.getApplyType() != 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("PersonalCenter");
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("PersonalCenter");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the activity the receiver was registered with in onCreateView.
		getActivity().unregisterReceiver(refreshReceiver);
	}

}
