/*
 * Shows a user's technique scores as one pager page per sport, with icon tabs and an underline
 * indicator. initView reads the user, apply type and preferred sport from the intent, shows the
 * top-bar right button only on the signed-in user's own profile, builds the pager and sends the
 * score request. showScores resizes and rebinds the fragment and icon lists to match a score list,
 * then selects the preferred sport's page. Each page uses this activity as its share and rating
 * listener. onDataChanged and a result code of 8001 both send the score request again.
 */
package cn.selraria.pd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.PersonFramAdapter;
import cn.selraria.pd.fragment.Personfootball;
import cn.selraria.pd.remote.request.SendPersonUserGetUserTechnologyScore;
import cn.selraria.pd.util.UserInfoStore;
import callback.ClubMemberCallback;
import callback.PersonalCenterPermissionChecker;

import com.viewpagerindicator.IconTabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 运动项目评分
 */
@SuppressLint("UseSparseArrays")
public class SprotScoreActivity extends BaseFragmentActivity implements ClubMemberCallback, PersonalCenterPermissionChecker {
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_APPLY_TYPE = "apply_type";
	public static final String EXTRA_SPORT_ID = "sport_id";
	/**
	 * Maps the sport type id of a score entry to its tab icon. bindFragment looks icons up here,
	 * and a type missing from the map adds a null icon id.
	 */
	public static final HashMap<Integer, Integer> sportIconMap = new HashMap<Integer, Integer>();
	static {
		sportIconMap.put(3, R.drawable.person_football);
		sportIconMap.put(2, R.drawable.person_basketball);
		sportIconMap.put(6, R.drawable.person_badminton);
		sportIconMap.put(5, R.drawable.person_tennis);
		sportIconMap.put(1, R.drawable.person_running);
		sportIconMap.put(4, R.drawable.person_otherset);
	}
	private ViewPager viewPager;
	private IconTabPageIndicator tabIndicator;
	
	private PersonFramAdapter pagerAdapter;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<Integer> iconIds = new ArrayList<Integer>();
	
	private long userId;
	private int applyType;
	private int sportId;

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sport_score);
		// Missing extras give userId -1, applyType 0 and sportId 0. sportId only chooses the
		// initial page.
		userId = getIntent().getLongExtra(EXTRA_USER_ID, -1);
		applyType = getIntent().getIntExtra(EXTRA_APPLY_TYPE, 0);
		sportId = getIntent().getIntExtra(EXTRA_SPORT_ID, 0);
		Button rightBtn = (Button) findViewById(R.id.topbar_right);
		if(userId == UserInfoStore.getInstance().loadLocalUserInfo(this).userId){
			rightBtn.setVisibility(View.VISIBLE);
		}else{
			rightBtn.setVisibility(View.GONE);
		}
		
		
		findViewById(R.id.topbar_left).setOnClickListener(new ScoreCloseListener(this));
		rightBtn.setOnClickListener(new ScoreSportTypeClickListener(this));
		// initViews must run before loadScores, because showScores notifies pagerAdapter and
		// tabIndicator.
		initViews();
		loadScores();
	}
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.personvp);
		tabIndicator = (IconTabPageIndicator) findViewById(R.id.tab_indicator);
		UnderlinePageIndicatorEx indicatorEx =(UnderlinePageIndicatorEx) findViewById(R.id.underline_indicator);
		
		pagerAdapter = new PersonFramAdapter(getSupportFragmentManager());
		// These same list objects are handed to the adapter here, and showScores later resizes
		// them in place before notifying it.
		pagerAdapter.setFragments(fragments);
		pagerAdapter.setPageIds(iconIds);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		
		
		indicatorEx.setViewPager(viewPager);
        indicatorEx.setFades(false);
        // The tab indicator passes page changes on to the underline indicator, so both follow the
        // pager.
        tabIndicator.setOnPageChangeListener(indicatorEx);
        
        
	}
	/**
	 * 获取技术评分
	 */
	private void loadScores() {
		SendPersonUserGetUserTechnologyScore body = new SendPersonUserGetUserTechnologyScore();
		body.setQryUserId(userId);
		ResponseCallback cb = new ScoreCallback(this, body.action);
		// The request shows a progress dialog and error messages, and its action is passed to
		// ScoreCallback.
		cb.setShowDialog(true);
		cb.setShowError(true);
		HttpRequestUtil.send(this, body, cb);
	}

	void showScores(ArrayList<UserTechnologyScoreMerge> scoreList) {
		
		int currentItem = -1;
		// A null or empty list rebinds nothing, but the adapters are still notified and the
		// current page stays unchanged.
		if (scoreList != null && !scoreList.isEmpty()) {
			this.iconIds.clear();
			// Fragments are reused, and the list grows or shrinks to the score count. With 2
			// fragments and 5 scores, 3 are added; with 5 fragments and 2 scores, the last 3 are
			// removed.
			if (fragments.size() < scoreList.size()) {
				int need = scoreList.size() - fragments.size();
				for (int i = 0; i < need; i++) {
					Personfootball fg = new Personfootball();
					fragments.add(fg);
				}
			} else {
				int need = fragments.size() - scoreList.size();
				for (int i = 0; i < need; i++) {
					fragments.remove(fragments.size() - 1);
				}
			}
			
			for (int i = 0; i < scoreList.size(); i++) {
				UserTechnologyScoreMerge merge = scoreList.get(i);
				int sportType = merge.getSportTypeId();
				if (sportType == sportId) {
					// If several entries match sportId, the last one wins.
					currentItem = i;
				}
				
				// Every fragment in this list is created here as a Personfootball, so the cast
				// holds.
				Personfootball fg =(Personfootball)fragments.get(i);
				bindFragment(fg, i, sportType, scoreList);
			}

		}
		pagerAdapter.notifyDataSetChanged();
		tabIndicator.notifyDataSetChanged();
		if(currentItem>-1){
			viewPager.setCurrentItem(currentItem);
		}
	}

	private void bindFragment(Personfootball fg,int i,int sportType,ArrayList<UserTechnologyScoreMerge> scoreList){
		fg.setScoreMerge(scoreList.get(i));
		fg.setShareListener(this);
		fg.setRatingListener(this);
		fg.setSportType(sportType);
		fg.setUserId(userId);
		// Icons are appended in score order, so after the clear in showScores, iconIds matches
		// fragments index for index.
		iconIds.add(sportIconMap.get(sportType));
	}
	/** 档案所有人或 applyType 不为 0 时可编辑 */
	@Override
	public boolean hasPermission() {
		// The local user is loaded from the store again on each call.
		return (userId == UserInfoStore.getInstance()
				.loadLocalUserInfo(this).userId)
				|| applyType != 0;
	}

	@Override
	public void onDataChanged() {
		// Sends the score request again.
		loadScores();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 8001 reloads the scores and passes the same code back to the activity that
		// opened this one.
		if(resultCode == 8001){
			loadScores();//刷新评分列表
			
			//通知之前界面
			setResult(8001);
		}
	}

	
}
