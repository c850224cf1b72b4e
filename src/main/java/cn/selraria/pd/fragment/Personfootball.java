/*
 * Shows a user's ability score for one sport, built from a UserTechnologyScoreMerge supplied
 * through setScoreMerge; userId and shareListener also come from setters. Each onResume clears the
 * content and rebuilds it. A null score shows nothing. A null or empty score list shows an
 * empty-state view with a sport icon and an evaluate button. Otherwise the score view shows the
 * average, the highlighted comment count and rank, and a radar chart of each technology score.
 * Whether userId matches the locally stored user decides the button text and listener, and a 4097
 * result carrying shar_friend makes the next score view open the share board with the user's own
 * score.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;

import cn.zendavan.base.domain.vo.user.UserTechnologyScore;
import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ChoiceLikeActivity;
import cn.selraria.pd.activity.EvaluationActivity;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.DensityUtil;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.RadarChartView;

import callback.ClubMemberCallback;
import callback.PersonalCenterPermissionChecker;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class Personfootball extends Fragment{

	/**
	 * Container that refreshContent empties and refills with either the empty-state view or the
	 * score view.
	 */
	private LinearLayout contentLayout;
	private RadarChartView radarChart;
	
	/**
	 * Kept from onCreateView so the views built later from onResume can be inflated.
	 */
	private LayoutInflater inflater;
	private ClubMemberCallback shareListener;
	private PersonalCenterPermissionChecker ratingListener;
	
	private int sportType;
	private long userId;
	
	/**
	 * Maps sport type ids 1 to 6 to empty-state drawables; showEmptyView looks up the current
	 * score's sport type id here.
	 */
	public static final HashMap<Integer, Integer> SPORT_ICONS = new HashMap<Integer, Integer>();
	static {
		SPORT_ICONS.put(3, R.drawable.radar_emputy_type_3);
		SPORT_ICONS.put(2, R.drawable.radar_emputy_type_2);
		SPORT_ICONS.put(6, R.drawable.radar_emputy_type_6);
		SPORT_ICONS.put(5, R.drawable.radar_emputy_type_5);
		SPORT_ICONS.put(1, R.drawable.radar_emputy_type_1);
		SPORT_ICONS.put(4, R.drawable.radar_emputy_type_4);
	}

	/**
	 * 返回结果后是否分享自己的评分
	 */
	private boolean shareFromFriend = false;
	/**
	 * 分享工具
	 */
	private ShareHelper shareHelper ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Rebuilt with each view; shareOwnScore, shareRatingInvite and onActivityResult all use
		// this instance.
		shareHelper = new ShareHelper(getActivity());
		View view = inflater.inflate(R.layout.fragment_personal_bottom_item, container, false);
		contentLayout = (LinearLayout) view.findViewById(R.id.content);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding on every resume means a share flag set by onActivityResult, which Android
		// delivers before onResume, is acted on when the screen returns.
		this.refreshContent();
		Analytics.onPageStart("Personfootball");
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd( "Personfootball");
	};
	UserTechnologyScoreMerge scoreMerge;

	public void refreshContent() {
		// Removing all children first keeps views from piling up, since each branch inflates a new
		// view and adds it; with a null scoreMerge the container stays empty.
		contentLayout.removeAllViews();
		if (scoreMerge != null) {
			ArrayList<UserTechnologyScore> userTechnologyScoreList = scoreMerge.getUserTechnologyScoreList();
			if (userTechnologyScoreList == null || userTechnologyScoreList.isEmpty()) {
				showEmptyView();
			} else {
				showScoreView();
			}
		}
	}

	/**
	 * 运动类型或者数据为空的时候，显示默认页
	 */
	private void showEmptyView() {
		View emputyView = inflater.inflate(R.layout.personcenter_view_page_emputy,null);
		ImageView scoreempty = (ImageView) emputyView.findViewById(R.id.item_img);
		scoreempty.setBackgroundResource(SPORT_ICONS.get(scoreMerge.getSportTypeId()));
		Button evaluationbtn = (Button) emputyView.findViewById(R.id.evaluation);
		
		// When the viewed user is not the locally stored one, the button gets the custom-score
		// text; the listener is the same either way.
		if (userId != UserInfoStore.getInstance().loadLocalUserInfo(getActivity()).userId) {
			evaluationbtn.setText(getString(R.string.person_bottom_custom_score_button));
		}
		evaluationbtn.setOnClickListener(new PersonfootballClickListener(Personfootball.this));
		// -1 is MATCH_PARENT for both width and height.
		contentLayout.addView(emputyView, new ViewGroup.LayoutParams(-1, -1));
	}
	
    /**
     * Logs an analytics event, then opens EvaluationActivity for the current sport and the viewed
     * user; scoreMerge must be non-null.
     */
    final void startEvaluation(){
		Analytics.onEvent(getActivity(),
				"1018");
		Intent intent = new Intent(getActivity(), EvaluationActivity.class);
		intent.putExtra("sport_id", scoreMerge.getSportTypeId());
		intent.putExtra("user_id", userId);
		startActivity(intent);
	}

	private TextView friendText;
	private TextView passloveText;
	private TextView sportSelectText;
	private Button beginButton;

	/**
	 * 展示的结果页
	 */
	private void showScoreView() {
		// A new view is inflated on every call, so the radar chart starts with no labels each
		// time.
		View scoreView = inflater.inflate(R.layout.personcenter_view_page, null);
		TextView round_bar = (TextView) scoreView.findViewById(R.id.round_bar);
		int avgScore = scoreMerge.getAvgScore();
		// A perfect 100 is shown as 99; any other average, such as 87, is shown unchanged.
		if(avgScore == 100){
			round_bar.setText(99+"");
		}else{
			round_bar.setText(scoreMerge.getAvgScore()+"");
		}
		
		radarChart = (RadarChartView) scoreView.findViewById(R.id.radar);
		
		friendText = (TextView) scoreView.findViewById(R.id.friendpj);
		passloveText = (TextView) scoreView.findViewById(R.id.passlove);
		sportSelectText = (TextView) scoreView.findViewById(R.id.sportselect);
		beginButton = (Button) scoreView.findViewById(R.id.ifbegin);
		// The count is put into the formatted string, and highlightText styles its first
		// occurrence there.
		int totalCommentNum = scoreMerge.getTotalCommentNum();
		String friendTextFormatter = String.format(getString(R.string.person_center_fragment_friend_count),totalCommentNum);
		highlightText(friendText, friendTextFormatter,totalCommentNum+"");
		StringBuilder builder = new StringBuilder();
		// For a rank of 80 this gives 他已经击败了80%的爱好者, with 80% highlighted.
		builder.append("他已经击败了").append(scoreMerge.getRank()).append("%").append("的爱好者");
		highlightText(passloveText,builder.toString(), scoreMerge.getRank() + "%");
		
		sportSelectText.setText(String.format("%s能力值",ChoiceLikeActivity.SPORT_NAME_MAP.get(scoreMerge.getSportTypeId())));
		beginButton.setText("邀请玩伴评价");
		//如果查看的是别人的信息,显示为，...为他自定义
		if (userId != UserInfoStore.getInstance().loadLocalUserInfo(getActivity()).userId) {
			beginButton.setText(getString(R.string.person_bottom_custom_score_button));
			// Other users' profiles get the retry listener, and one's own profile gets the action
			// listener at the else branch.
			beginButton.setOnClickListener(new PersonfootballRetryListener(this));
		}else{
			beginButton.setOnClickListener(new PersonfootballActionListener(this));
		}
		
		ArrayList<UserTechnologyScore> userTechnologyScoreList = scoreMerge.getUserTechnologyScoreList();
		if(userTechnologyScoreList != null){
			//雷达图显示各项技术的分
			LinkedList<Double> data = new LinkedList<Double>();
			// Labels and values are added in the same order, so label i belongs to value i; scores
			// of 70 and 85 give labels ending in 70 and 85 and values 70.0 and 85.0.
			for (int i=0;i<userTechnologyScoreList.size();i++) {
				UserTechnologyScore score = userTechnologyScoreList.get(i);
				radarChart.addLabel((score.getTechnologyName() + " " + score.getAvgScore()));
				data.add(Double.valueOf(""+score.getAvgScore()));
			}
			radarChart.setChartDataSet(data);
			radarChart.refresh();
		}
		
		// Checked every time the score view is built; shareOwnScore clears the flag, so one result
		// opens the share board once.
		if (shareFromFriend) {
			shareOwnScore();
		}

		this.contentLayout.addView(scoreView);
		
	}

	/**
	 * Styles content's first occurrence inside text2 at 18 dp and in #ffec00, over the range from
	 * its index to that index plus its length. For text2 "击败了80%" and content "80%", the range is
	 * 3 to 6. Exclusive spans do not grow when text is inserted at either edge.
	 */
	private void highlightText(TextView textView, String text2, String content) {
		int indexStart = text2.indexOf(content);
		int indexEnd = indexStart + content.length();
		
		SpannableString span = new SpannableString(text2);
		span.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(
				(Context)getActivity(), 18.0F)), indexStart, indexEnd,
				  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffec00")), indexStart, indexEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result code 4097 with data sets the flag, from the shar_friend extra with false as
		// default; shareListener must be set, since this branch always calls it.
		if (resultCode == 4097
				&& data != null) {
			shareFromFriend = data.getBooleanExtra("shar_friend", false);
			shareListener.onDataChanged();

		}
		// Every result, including 4097, also goes to the share helper.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the title and two descriptions from the local user's nickname, the sport name and the
	 * average score; the second description also carries the share URL.
	 */
	private void shareOwnScore() {
		LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(getActivity());
		String nickName = userInfo.nickName;
		String title = "运动能力值评测";
		 
		String description = nickName
				+ "的"
				+ ChoiceLikeActivity.SPORT_NAME_MAP.get(scoreMerge.getSportTypeId())
				+ "能力值为" + scoreMerge.getAvgScore() + "分，"
				+ "快来给我评价一下吧！";
		String secondDescription = "【跃动】" + nickName + "的" + ChoiceLikeActivity.SPORT_NAME_MAP.get(scoreMerge.getSportTypeId()) + "能力值为"
				+ scoreMerge.getAvgScore() + "分，"
				+ "快来给我评价一下吧！ " + shareHelper.getShareUrl();
        // Uses the local user's cached small head image; if that file is missing or can't be
        // decoded, decodeFile returns null and the default head drawable is used.
        Bitmap bitmap = BitmapFactory.decodeFile(ToastUtil.getUserHeadFileName(getActivity(), ApiUrls.getSmallHeadUrl(userInfo.headUrl)));
	    if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_head_m);
		}
   		shareHelper.setShareContent(title,bitmap,description,secondDescription,shareHelper.getShareUrl());
   		shareHelper.openShareBoard();
		// Reset so the next rebuild does not open the share board again.
		shareFromFriend = false;
	}
	
	/**
	 * Follows the same sharing steps as shareOwnScore but with invite text, and leaves
	 * shareFromFriend untouched.
	 */
	final void shareRatingInvite(){
		LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(getActivity());
		String nickName = userInfo.nickName;
		String title = "我的体能碉堡了";
		String description = "快看看大家给"+nickName+"运动能力的评分，你也快来测测！";
		
		String secondDescription = "【跃动】快看看大家给"+nickName+"运动能力的评分，你也快来测测！" + shareHelper.getShareUrl();

		Bitmap bitmap = BitmapFactory.decodeFile(ToastUtil.getUserHeadFileName(getActivity(), ApiUrls.getSmallHeadUrl(userInfo.headUrl)));
	    if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_head_m);
		}
   		shareHelper.setShareContent(title,bitmap,description,secondDescription,shareHelper.getShareUrl());
   		shareHelper.openShareBoard();
	}
	
	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public UserTechnologyScoreMerge getScoreMerge() {
		return scoreMerge;
	}

	/**
	 * Takes effect on the next refreshContent, which onResume calls.
	 */
	public void setScoreMerge(UserTechnologyScoreMerge scoreMerge) {
		this.scoreMerge = scoreMerge;
	}

	public ClubMemberCallback getShareListener() {
		return shareListener;
	}

	public void setShareListener(ClubMemberCallback shareListener) {
		this.shareListener = shareListener;
	}

	public int getSportType() {
		return sportType;
	}

	public void setSportType(int sportType) {
		this.sportType = sportType;
	}


	public PersonalCenterPermissionChecker getRatingListener() {
		return ratingListener;
	}

	public void setRatingListener(PersonalCenterPermissionChecker ratingListener) {
		this.ratingListener = ratingListener;
	}
	
}
