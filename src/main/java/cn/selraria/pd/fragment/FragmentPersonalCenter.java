/*
 * Personal centre screen: a header with the avatar and nickname, a grid of menu items, and score
 * badges that fly out from the avatar. onCreateView wires the views, shows a one-time overlay and
 * fills the grid. Every onResume requests the signed-in user's home page through
 * SendUserGetHomePage and PersonCenterCallback2. bindUserInfo and showScores are the
 * package-private methods that put that kind of data on screen. As a FriendListener, the fragment
 * receives tab selections from the grid adapter and forwards them to the listener set through
 * setListener.
 */
package cn.selraria.pd.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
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

/**
 * 
 * 描述 个人中心
 *
 */
public class FragmentPersonalCenter extends Fragment implements FriendListener{
	/**
	 * Kept so that showScore can look up the score views after onCreateView has returned.
	 */
	private View rootView;
	/**
	 * onTabSelected calls this without a null check, so it must be set before the grid can report
	 * a tab.
	 */
	private FriendListener listener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personal_center, null);
		// The same listener also handles avatar clicks, below.
		rootView.findViewById(R.id.id_top_setting).setOnClickListener(settingClickListener);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.id_fragment_center_top_view);
		overlayLayout = (FrameLayout) rootView.findViewById(R.id.id_personal_center_overlay);
		// The overlay is shown at most once: the stored flag is cleared as soon as it is
		// displayed, and a click handler is attached only in that case.
		if(UserInfoStore.getInstance().isShowOverlay(getActivity())){
			overlayLayout.setVisibility(View.VISIBLE);
			
			UserInfoStore.getInstance().setShowOverlay(getActivity(), false);
			overlayLayout.setOnClickListener(new PersonalCenterHeadClickListener(this));
		}else{
			overlayLayout.setVisibility(View.GONE);
		}
		headImage = (ImageView) rootView.findViewById(R.id.id_top_head);
		headImage.setOnClickListener(settingClickListener);
		nameText = (TextView) rootView.findViewById(R.id.id_top_name);
		
		GridView gridView = (GridView) rootView.findViewById(R.id.id_personal_center_grid);
		// Built for the local user's id, and must exist before buildMenuItems adds items to it.
		adapter = new PersonalCenterAdapter(getActivity(), UserInfoStore.getInstance().loadLocalUserInfo(getActivity()).userId);
		adapter.setListener(this);
		gridView.setAdapter(adapter);
		
		buildMenuItems();
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Only the first resume of this instance shows a loading dialog and errors; later resumes
		// refresh silently.
		if(firstResume){
			firstResume = false;
			
			loadHomePage(true);
		}else{
			loadHomePage(false);
		}
	}
	
	private void loadHomePage(boolean showLoading){
		SendUserGetHomePage sendUserGetHomePage = new SendUserGetHomePage();
		// Always queries the signed-in user, never another id.
		sendUserGetHomePage.setQryUserId(UserInfoStore.getInstance().loadLocalUserInfo(getActivity()).userId);
		ResponseCallback callback = new PersonCenterCallback2(this, sendUserGetHomePage.action);
		// Both the dialog and the error display follow the same flag.
		callback.setShowDialog(showLoading);
		callback.setShowError(showLoading);
		HttpRequestUtil.send(getActivity(), sendUserGetHomePage, callback);
	}
	/**
	 * create menu item
	 */
	private void buildMenuItems(){
		// Each item is identified by its tag, 1 to 8, and bindUserInfo looks items up by tag to
		// set counts and labels, so tags must not change without updating it.
		ArrayList<PersonalData> personDatas = new ArrayList<PersonalData>();
		PersonalData pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_1);
		pd.setName("动态");
		pd.setTag(1);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_2);
		pd.setName("俱乐部");
		pd.setTag(2);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_3);
		pd.setName("好友");
		pd.setTag(3);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_4);
		pd.setName("能力值");
		pd.setTag(4);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_5);
		pd.setName("场馆信息");
		pd.setTag(5);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_6);
		pd.setName("绑定手机号");
		pd.setTag(6);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_7);
		pd.setName("帐户");
		pd.setTag(7);
		personDatas.add(pd);
		
		pd = new PersonalData();
		pd.setDrawId(R.drawable.icon_personal_center_item_8);
		pd.setName("职业");
		pd.setTag(8);
		personDatas.add(pd);
		
		// A ninth entry that carries only tag 9, with no icon or name.
		pd = new PersonalData();
		pd.setTag(9);
		personDatas.add(pd);
		
		adapter.addItems(personDatas);
	}
	
	/**
	 * Badges made visible by the last showScores call, so that the next call can hide them again.
	 */
	private ArrayList<View> scoreViews = new ArrayList<View>();
	/**
	 * 显示分数
	 * 无数据不显示
	 * @param data
	 */
	void showScores(ArrayList<UserTechnologyScoreMerge> data){
		// Hides and forgets the previous badges first. Null or empty data therefore leaves every
		// badge hidden.
		for(int i = 0 ; i < scoreViews.size() ; i++){
			scoreViews.get(i).setVisibility(View.GONE);
		}
		scoreViews.clear();
		if(null != data && !data.isEmpty()){
			for(int i = 0 ; i < data.size() ; i++){
				showScore(data.get(i));
			}
		}
	}
	
	/**
	 * display score
	 * @param sportScoreVo score vo
	 */
	private void showScore(UserTechnologyScoreMerge sportScoreVo){
		LinearLayout scoreview = null;
		View valueView = null;
		double moveX = 0.0;
		double moveY = 0.0;
		// Sport type ids 1 to 6 each select a fixed badge and a target position, given as
		// fractions of the screen width (moveX) and of the header height (moveY). Any other id
		// leaves scoreview null, and the entry is skipped.
		switch (sportScoreVo.getSportTypeId()) {
		case 1:
			scoreview = (LinearLayout) rootView.findViewById(R.id.id_sport_score_1);
			valueView = rootView.findViewById(R.id.id_sport_score_value_1);
			moveX = 0.65;
			moveY = 0.20;
			break;
		case 2:
			scoreview = (LinearLayout) rootView.findViewById(R.id.id_sport_score_2);
			valueView = rootView.findViewById(R.id.id_sport_score_value_2);
			moveX = 0.85;
			moveY = 0.40;
			break;
		case 3:
			scoreview = (LinearLayout) rootView.findViewById(R.id.id_sport_score_3);
			valueView = rootView.findViewById(R.id.id_sport_score_value_3);
			moveX = 0.23;
			moveY = 0.10;
			break;
		case 4:
			scoreview = (LinearLayout) rootView.findViewById(R.id.id_sport_score_4);
			valueView = rootView.findViewById(R.id.id_sport_score_value_4);
			moveX = 0.72;
			moveY = 0.70;
			break;
		case 5:
			scoreview = (LinearLayout) rootView.findViewById(R.id.id_sport_score_5);
			valueView = rootView.findViewById(R.id.id_sport_score_value_5);
			moveX = 0.05;
			moveY = 0.35;
			break;
		case 6:
			scoreview = (LinearLayout) rootView.findViewById(R.id.id_sport_score_6);
			valueView = rootView.findViewById(R.id.id_sport_score_value_6);
			moveX = 0.17;
			moveY = 0.65;
			break;
		default:
			break;
		}
		if(null != scoreview){
			this.scoreViews.add(scoreview);
			scoreview.setVisibility(View.VISIBLE);
			TextView text = (TextView)valueView;
			// A zero or negative average shows the prompt text instead of a score. For example, 7
			// shows "7分" and 0 shows "评测".
			if(sportScoreVo.getAvgScore()>0){
				text.setText(sportScoreVo.getAvgScore()+"分");
			}else{
				text.setText("评测");
			}
			
			// Each badge gets its own listener holding that sport's score object.
			scoreview.setOnClickListener(new SportScoreClickListener(this, sportScoreVo));
			
			animateScore(scoreview, moveX, moveY);
		}
	}
	
	/**
	 * 评分
	 * 动画
	 * @param scoreView
	 * @param moveX
	 * @param moveY
	 */
	private void animateScore(View scoreView, double moveX, double moveY){
		int[] loc = new int[2];
		headImage.getLocationOnScreen(loc);
		// Starts from the avatar's on-screen position, shifted right by 5% of the screen width and
		// up by 5% of the header height. With the avatar at (100, 300), a width of 1080 and a
		// header of 600, the start is (154, 270). For type 1 the end is (702, 120).
		float fromX = Double.valueOf(loc[0] + getScreenWidth() * 0.1/2).floatValue();
		float fromY = Double.valueOf(loc[1] - topLayout.getHeight() * 0.1/2).floatValue();
		float endX = Double.valueOf(getScreenWidth() * moveX).floatValue();
		float endY = Double.valueOf(topLayout.getHeight() * moveY).floatValue();
		//水平移动
	    ObjectAnimator anim1 = ObjectAnimator.ofFloat(scoreView, "x", fromX,endX);
	    //垂直移动
	    ObjectAnimator anim2 = ObjectAnimator.ofFloat(scoreView, "y", fromY,endY);
	    AnimatorSet animatorSet=new AnimatorSet();   
	    // Both moves run together over 1000 ms.
	    animatorSet.play(anim1).with(anim2);
	    animatorSet.setDuration(1000);
	    animatorSet.start();
	}
	
	private void runAnimation(View view , Animation animation){
		// Posts to the view's message queue, so the animation starts in a later pass of the UI
		// thread rather than during this call.
		view.post(new StartAnimationRunnable(this,animation ));
	}
	
	private RelativeLayout topLayout;
	private ImageView headImage;
	private TextView nameText;
	private PersonalCenterAdapter adapter;
	private boolean firstResume = true;
	
	View.OnClickListener settingClickListener = new PersonalCenterClickListener(this);
	/**
	 * -1 marks "not measured yet"; the first call caches the default display's pixel width.
	 */
	private int screenWidth = -1;
	private int getScreenWidth(){
		if(screenWidth == -1){
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
		}
		return screenWidth;
	}
	/**
	 * bind user info
	 * @param userinfo user info
	 */
	void bindUserInfo(UserInfoVo userinfo){
        // An empty head URL leaves the current avatar image as it is; otherwise the small-size
        // variant of the URL is loaded.
        if(!TextUtils.isEmpty(userinfo.getHeadUrl())){
        	ToastUtil.displayImage(getActivity(), headImage, ApiUrls.getSmallHeadUrl(userinfo.getHeadUrl()));
        }
        nameText.setText(userinfo.getNickName());
        
        ArrayList<PersonalData> personDatas = adapter.getItems();
        
        // Counts are written only when positive, so a zero count leaves whatever tip was set
        // before. For example, clubNum 3 sets "3个" on tag 2. Tag 4 always gets "HOT", and tag 6
        // switches its label on whether mobile is above 0.
        for(int i =0 ; i < personDatas.size() ; i++){
        	int tag = personDatas.get(i).getTag();
        	if(tag == 2){
        		if(userinfo.getClubNum()>0){
        			personDatas.get(i).setTip(userinfo.getClubNum()+"个");
        		}
        	}else if(tag == 3){
        		if(userinfo.getFriendNum()>0){
        			personDatas.get(i).setTip(userinfo.getFriendNum()+"位");
        		}
        	}else if(tag == 1){
        		if(userinfo.getDynamicNum()>0){
        			personDatas.get(i).setTip(userinfo.getDynamicNum()+"条");
        		}
        	}else if(tag == 4){
        		personDatas.get(i).setNoc("HOT");
        	}else if(tag == 6){
        		if(userinfo.getMobile()>0){
        			personDatas.get(i).setNoc("已绑定");
        		}else{
        			personDatas.get(i).setNoc("未绑定");
        		}
        	}
        }
        
        // The items were changed in place, so the grid is redrawn here.
        adapter.notifyDataSetChanged();
	}
	FrameLayout overlayLayout;
	public FriendListener getListener() {
		return listener;
	}
	public void setListener(FriendListener listener) {
		this.listener = listener;
	}
	@Override
	public void onTabSelected(int pos) {
		listener.onTabSelected(pos);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Checks the result code only: 4097 reloads the home page without a dialog or errors.
		if(resultCode== 4097){
			loadHomePage(false);
		}
	}
}
