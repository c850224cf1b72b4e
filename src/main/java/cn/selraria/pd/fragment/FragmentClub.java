/*
 * Shows a pull-to-refresh list of clubs for one user, either the signed-in user or the user whose
 * id was passed to the constructor. onCreateView registers a receiver for "refresh_club"
 * broadcasts, resolves userId from the arguments, wires the views, binds ClubListAdapter and
 * starts the first refresh. onDestroy unregisters that receiver, so the two calls must stay
 * paired. buildClubList flattens a club response into one list that carries marker rows of type
 * 4097 and 4098, and loadCachedClubList reads a JSON copy of such a list from the app's files
 * directory.
 */
package cn.selraria.pd.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.api.ResponseCallback;
import analytics.Analytics;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.CreatClubActivity;
import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.response.ClubShowMyClub;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 俱乐部fragment
 *
 */
@SuppressLint("InflateParams")
public class FragmentClub extends Fragment {
	/**
	 * Lives inside noDataView rather than the main layout, and its click goes to
	 * ClubReloadClickListener.
	 */
	private Button addClubButton;
	private TextView rankingView;
	/**
	 * Reloads in this class are started by calling setRefreshing(true) on this view.
	 */
	PullToRefreshListView clubListView;
	// 按钮按下返回值
	public static final int CREATE_CLUB_REQUEST = 0x1001;
	/**
	 * A boolean extra read from the returned Intent when the result code is CREATE_CLUB_REQUEST;
	 * only a true value causes a refresh.
	 */
	public static final String IS_CREATE_EXTRA = "is_create";
	// 获取俱乐部列表后缓存的标记
	public final static String CLUB_LIST_CACHE_KEY = "JSON_CACHE_CLUB_LIST";
	// 是否隐藏 标题
	private boolean titleHidden = false;
	// 是否是我的俱乐部
	boolean isOwnClub = false;
	// 用户ID
	long userId = -1;
	/**
	 * Inflated separately with no parent and holds addClubButton; nothing in this class attaches
	 * it to the main layout.
	 */
	View noDataView;
	PullToRefreshListAdapter<ClubInfoVo> clubAdapter;
	/**
	 * Leaves userId at -1 and sets no arguments, so onCreateView treats the fragment as the
	 * signed-in user's own club list.
	 */
	public FragmentClub(){}
	
	/**
	 * userId, and a hidden title, are also kept in the arguments, for a fragment that the system
	 * restores.
	 */
	public FragmentClub(long userId){
		// Also stored in the arguments, because onCreateView takes userId from there whenever
		// arguments exist.
		this.userId = userId;
		Bundle args = new Bundle();
		args.putLong("userId", userId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// 判断是否更新俱乐部信息
		// 注册广播
		IntentFilter filter = new IntentFilter("refresh_club");
		// Registers each time the view is created; it is removed only in onDestroy, against the
		// same activity.
		getActivity().registerReceiver(refreshReceiver, filter);
		
		// Inflated without a parent, which is what the InflateParams suppression on the class
		// covers.
		View v = inflater.inflate(R.layout.fragment_club, null);
		// Arguments override the fields; a missing titleHidden key reads as false.
		if (getArguments() != null) {
			userId = getArguments().getLong("userId");
			titleHidden = getArguments().getBoolean("titleHidden");
		}
		
		// A negative id means "me". For example, -1 is replaced by the locally stored user id, and
		// the list is marked as owned.
		if (userId < 0) {
			isOwnClub = true;
			userId = UserInfoStore.getInstance()
					.loadLocalUserInfo(getActivity()).userId;
		}
		
		// An explicit id that equals the local user's id is treated as owned too.
		if(userId == UserInfoStore.getInstance().loadLocalUserInfo(getActivity()).userId){
			isOwnClub = true;
		}
		noDataView = inflater.inflate(R.layout.fragment_club_nodada, null);
		
		clubListView = (PullToRefreshListView) v
				.findViewById(R.id.fragment_club_pulltofreflv);
		addClubButton = (Button) noDataView.findViewById(R.id.fragment_club_btn_addclub);
		rankingView = (TextView) v.findViewById(R.id.fragment_club_top_tvranking);
		
		((ImageButton) v.findViewById(R.id.fragment_club_search)).setOnClickListener(new ClubSearchClickListener(this));
		// Only pull-down refresh is enabled; the list has no pull-up gesture.
		clubListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		rankingView.setOnClickListener(new ClubRankingClickListener(this));
		addClubButton.setOnClickListener(new ClubReloadClickListener(this));
		clubAdapter = new ClubListAdapter(this, getActivity(), clubListView, inflater);
		//加载数据
		clubAdapter.setRefreshMode(1);
		clubAdapter.bindAdapter();
		//开启下拉刷新
		clubListView.setRefreshing(true);
		
		// Applied after inflation, so hideTitle only takes effect if it is called before this view
		// is built.
		if (titleHidden) {
			v.findViewById(R.id.title).setVisibility(View.GONE);
		}
		return v;
	}
	/**
	 * Wraps the request's action in a MyClubInfoCallback bound to this fragment.
	 */
	ResponseCallback createCallback(Send send) {
		return new MyClubInfoCallback(this, send.action);
	}
	
	/**
	 * Returns an empty list for null input. Otherwise the 4097 marker always comes first, even
	 * when createClubInfoList is empty, while the 4098 marker is added only when joinClubInfoList
	 * has entries. For example, 2 created and 3 joined clubs give [4097, c1, c2, 4098, j1, j2,
	 * j3].
	 */
	public static ArrayList<ClubInfoVo> buildClubList(
			ClubShowMyClub clubShowMyClub) {
		ArrayList<ClubInfoVo> list = new ArrayList<ClubInfoVo>();
		if (clubShowMyClub != null) {
			// 创建 类型 4097
			ClubInfoVo clubCreateInfoVo = new ClubInfoVo();
			clubCreateInfoVo.setClubType(4097);
			list.add(clubCreateInfoVo);
			ArrayList<ClubInfoVo> createList = clubShowMyClub.createClubInfoList;
			if (null != createList && !createList.isEmpty()) {
				list.addAll(createList);
			}
			ArrayList<ClubInfoVo> joinList = clubShowMyClub.joinClubInfoList;
			if (null != joinList && !joinList.isEmpty()) {
				// 加入 类型 4098
				ClubInfoVo clubJoinInfoVo = new ClubInfoVo();
				clubJoinInfoVo.setClubType(4098);
				list.add(clubJoinInfoVo);
				// 加入 类型
				list.addAll(joinList);
			}
		}
		return list;
	}

	/**
	 * 跳入新增俱乐部界面
	 * */
	final void startCreateClub() {
		Intent intent = new Intent(getActivity(), CreatClubActivity.class);
		// The result comes back through onActivityResult below.
		startActivityForResult(intent, CREATE_CLUB_REQUEST);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on the result code, not the request code. 0x1001 refreshes only when is_create
		// is true, 4098 always refreshes, and any other code does nothing.
		if (resultCode == CREATE_CLUB_REQUEST) {
			if (data.getBooleanExtra(IS_CREATE_EXTRA, false)) {
				clubListView.setRefreshing(true);
			}
		}else if(resultCode== 4098){
			clubListView.setRefreshing(true);
		}
	}

	/**
	 * Stores the flag in the arguments as well, when they exist, so a recreated view still hides
	 * the title.
	 */
	public void hideTitle() {
		titleHidden = true;
		if (getArguments() != null) {
			getArguments().putBoolean("titleHidden", true);
		}
	}



	/**
	 * 在硬盘中加载俱乐部列表缓存数据,若无返回null
	 */
	public static List<ClubInfoVo> loadCachedClubList(Context context) {
		// 获取缓存
		File cached_club_list = new File(context.getFilesDir(),
				CLUB_LIST_CACHE_KEY);
		String json_list = null;
		// A read failure, such as a missing file, is only logged and ends with the same null
		// return as an empty file.
		try {
			json_list = FileUtils.readFileToString(cached_club_list, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();

		}

		if (json_list != null && !"".equals(json_list)) {
			Gson gson = JsonUtil.getGson();
			// Parses the text as a list of ClubInfoVo, using the type from ClubInfoListToken.
			List<ClubInfoVo> clubs = gson.fromJson(json_list,
					new ClubInfoListToken().getType());
			return clubs;
		} else {
			return null;
		}
	}

	// 刷新俱乐部列表
	BroadcastReceiver refreshReceiver = new ClubRefreshReceiver(this);

	Handler handler = new ClubRefreshHandler(this);

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Counterpart of the registration in onCreateView.
		getActivity().unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		Analytics.onPageStart("FragmentClub");
	}

	@Override
	public void onPause() {
		super.onPause();

		Analytics.onPageEnd("FragmentClub");
	}

	

}
