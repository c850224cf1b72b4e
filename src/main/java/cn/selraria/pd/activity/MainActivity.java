package cn.selraria.pd.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.fragment.FragmentClubMain;
import callback.FriendListener;
import cn.selraria.pd.fragment.FragmentPersonalCenter;
import cn.selraria.pd.fragment.IndexFriend;
import cn.selraria.pd.fragment.Page1Fragment;
import cn.selraria.pd.remote.request.SendClubShowMyClubInfo;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.NotifyRadioButton;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;

import widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: four tabs (home, clubs, chat, mine) and the "+" panel that publishes an event
 * or photos for one of the user's clubs, or shares the app.
 */
public class MainActivity extends BaseFragmentActivity implements FriendListener {

	/** The broadcast of a new chat message; any broadcast received refreshes the unread badge. */
	public static final String NEW_MESSAGE_ACTION = "cn.selraria.pd.NEW_MESSAGE";

	Handler handler = new MainRefreshHandler(this);
	View.OnClickListener popClickListener = new MainTabClickListener(this);
	BroadcastReceiver receiver = new MainBroadcastReceiver(this);
	/** The chat's new-message event reaches the badge as the NEW_MESSAGE_ACTION broadcast. */
	EMEventListener chatListener = new EMEventListener() {
		@Override
		public void onEvent(EMNotifierEvent event) {
			sendBroadcast(new Intent(NEW_MESSAGE_ACTION));
		}
	};
	ShareHelper shareHelper;

	RadioGroup tabGroup;
	View homeTab;
	View clubTab;
	NotifyRadioButton chatTab;
	View mineTab;
	CheckBox addCheckBox;
	View addCopyView;
	View popLayout;
	GridView popGrid;

	/** The clubs of the last picker, in its order, and the pop item (101 or 102) it serves. */
	List clubs;
	int pendingType;

	private Fragment homeFragment;
	private Fragment clubFragment;
	private Fragment chatFragment;
	private Fragment mineFragment;
	private Fragment currentFragment;
	private long exitPromptTime;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		shareHelper = new ShareHelper(this);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		homeTab = findViewById(R.id.main_tab_home);
		clubTab = findViewById(R.id.main_tab_club);
		chatTab = (NotifyRadioButton) findViewById(R.id.main_tab_chat);
		mineTab = findViewById(R.id.main_tab_mine);
		addCheckBox = (CheckBox) findViewById(R.id.main_add);
		addCopyView = findViewById(R.id.main_add_copy);
		popLayout = findViewById(R.id.main_pop_layout);
		popGrid = (GridView) findViewById(R.id.main_pop_grid);

		popGrid.setAdapter(new MainMenuAdapter(this, this, getPopItems(), R.layout.main_pop_item,
				new String[] {}, new int[] {}));
		popLayout.setOnClickListener(popClickListener);
		addCopyView.setOnClickListener(popClickListener);
		addCheckBox.setOnCheckedChangeListener(new AddButtonCheckedListener(this));

		homeFragment = new Page1Fragment();
		currentFragment = homeFragment;
		getSupportFragmentManager().beginTransaction().add(R.id.main_content, homeFragment).commit();
		tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));

		registerReceiver(receiver, new IntentFilter(NEW_MESSAGE_ACTION));
		EMChatManager.getInstance().registerEventListener(chatListener,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	/** The "+" panel's items: publish an event (101), publish photos (102), share the app (103). */
	List<Map<String, Object>> getPopItems() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		items.add(popItem(101, R.string.main_pop_activity, R.drawable.main_pop_activity));
		items.add(popItem(102, R.string.main_pop_photo, R.drawable.main_pop_photo));
		items.add(popItem(103, R.string.main_pop_share, R.drawable.main_pop_share));
		return items;
	}

	private Map<String, Object> popItem(int id, int title, int image) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("id", id);
		item.put("color", R.color.color_text_1);
		item.put("title", title);
		item.put("image", image);
		return item;
	}

	Fragment getHomeFragment() {
		return homeFragment;
	}

	/** Shows the fragment of the checked tab, made when its tab is first checked. */
	public void onTabSelected(int checkedId) {
		Fragment next;
		if (checkedId == R.id.main_tab_club) {
			if (clubFragment == null) {
				clubFragment = new FragmentClubMain();
			}
			next = clubFragment;
		} else if (checkedId == R.id.main_tab_chat) {
			if (chatFragment == null) {
				chatFragment = new IndexFriend();
			}
			next = chatFragment;
			// the system notices: friend requests and club applications are answered there
			startActivity(new Intent(this, SystemNotifiActivity.class));
		} else if (checkedId == R.id.main_tab_mine) {
			if (mineFragment == null) {
				mineFragment = new FragmentPersonalCenter();
				((FragmentPersonalCenter) mineFragment).setListener(this);
			}
			next = mineFragment;
		} else {
			next = homeFragment;
		}
		if (next == currentFragment) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.hide(currentFragment);
		if (next.isAdded()) {
			transaction.show(next);
		} else {
			transaction.add(R.id.main_content, next);
		}
		transaction.commit();
		currentFragment = next;
	}

	void updateChatUnread() {
		chatTab.setShow(EMChatManager.getInstance().getUnreadMsgsCount() > 0);
	}

	/** Loads the user's clubs, then lets the user pick the club to publish for. */
	void sendToClub(int type) {
		SendClubShowMyClubInfo request = new SendClubShowMyClubInfo();
		request.setQryUserId(UserInfoStore.getInstance().loadLocalUserInfo(this).userId);
		ResponseCallback callback = new MyClubInfoCallback(this, request.action, type);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}

	/** Lists the clubs of the given list (its section marker rows left out); position 1 is the first. */
	void showClubPicker(List allClubs, int type) {
		clubs = new ArrayList<ClubInfoVo>();
		for (Object club : allClubs) {
			if (((ClubInfoVo) club).getClubType() == ClubInfoVo.CLUB_INFO) {
				clubs.add(club);
			}
		}
		if (clubs.isEmpty()) {
			Toast.makeText(getApplicationContext(), R.string.fragment_club_content_nodata_desctop,
					Toast.LENGTH_LONG).show();
			return;
		}
		pendingType = type;
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder().cancelable(true)
				.cancelOnTouchOutside(true);
		ClubPickListener listener = new ClubPickListener(this);
		for (Object club : clubs) {
			dialog.addItem(((ClubInfoVo) club).getClubName(), ActionSheetDialog.SheetItemColor.Blue_1, listener);
		}
		dialog.show();
	}

	/** Puts the app's own page on the share board. */
	void shareClub() {
		String title = getString(R.string.app_name);
		String text = getString(R.string.main_share_text);
		String url = shareHelper.getShareUrl();
		shareHelper.setShareContent(title, null, text, title + " " + text + " " + url, url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateChatUnread();
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().unregisterEventListener(chatListener);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Results of screens the tabs started through this activity go on to the home page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		homeFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back first closes what the fragment back stack holds (the clubs tab's ranking). On the main
	 * screen itself the first back press warns; a second one within two seconds leaves the app.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else if (System.currentTimeMillis() - exitPromptTime > 2000) {
				exitPromptTime = System.currentTimeMillis();
				ToastUtil.showExitDialog(this);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
