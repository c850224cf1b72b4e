/*
 * Shows one dynamic post, identified by the id passed in the launching intent, and lets the user
 * like it, comment on it, share it or, as its author, open more options. create wires the views
 * and starts loadDetail, and showDetail fills the author, club, text, pictures, liker avatars and
 * comments from the detail reply. showDetail also records clubId and authorId, which later clicks
 * and the delete request depend on. updatePraiseList redraws the like count and avatars from an
 * AddPraiseResponse, and onDataChanged, the ClubMemberCallback hook, sends the delete request.
 * Child screens that report changes trigger a reload and set dataChanged, which exitPage turns
 * into a result for the caller.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import image.ImageLoader;
import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.selraria.pd.datatype.GetDynamicBaesUserInfo;
import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;
import cn.selraria.pd.datatype.UserDynamicInfoResult;
import cn.selraria.pd.netif.AddPraiseRequest;
import cn.selraria.pd.netif.AddPraiseResponse;
import cn.selraria.pd.netif.DelDyInfoRequest;
import cn.selraria.pd.netif.GetDynamicBaesUserInfoRequest;
import cn.selraria.pd.netif.GetDynamicBaesUserInfoResponse;
import cn.selraria.pd.netif.NetReqAgent;
import cn.selraria.pd.netif.Response;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.util.ClickThrottle;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import callback.ClubMemberCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详细信息界面
 */
public class DynamicDetailActivity extends BaseActivity implements
		View.OnClickListener, ClubMemberCallback {
	
	/**
	 * Intent extra key holding the dynamic's id as a long; create reads it, and the same key is
	 * reused when launching DynamicActivityConnetActivity.
	 */
	public final static String DYNAMIC_ID_EXTRA = "dynamic_id";
	private ImageView backButton;
	private ImageView headImage;
	private TextView nickNameText;
	private ImageView moreOptionImage;
	private LinearLayout clubLayout;
	private TextView clubNameText;
	private ImageView clubBadgeImage;
	private LinearLayout introLayout;
	private TextView introText;
	private TextView commentCountText; //评论数量
	private LinearLayout laudLayout; //点赞布局
	private ImageView laudIcon;
	private TextView laudText;
	private LinearLayout commentLayout; //评论布局;
	private TextView commentText;
	private LinearLayout shareLayout;
	private LinearLayout picLayout;
	private LinearLayout laudUserLayout;
	private LinearLayout laudUserListLayout;
	private ImageView moreHeadImage;
	private LinearLayout commentAreaLayout;
	private LinearLayout commentInfoAreaLayout;
	
	/**
	 * Id of the shown dynamic; stays 0 when the launching intent carries no DYNAMIC_ID_EXTRA.
	 */
	private long dynamicId;
	/**
	 * clubId and authorId stay 0 until showDetail reads them from the first result, so the club,
	 * head-image and delete actions use 0 before the detail has loaded.
	 */
	private long clubId;
	private long authorId;
    private ImageLoader netHelper = null;
	/**
	 * Set when a child screen reports a change; exitPage then returns ACTIVITY_RESULT_DY_DETAIL so
	 * the caller can refresh.
	 */
	boolean dataChanged = false;
	//分享
	private ShareHelper shareHelper = null;
	PopupWindow popupWindow;

	private NetReqAgent netAgent = null;

	private View decorView = null;
	/**
	 * Maps each picture ImageView to its position in the picture list; rebuilt by every showDetail
	 * call that has pictures.
	 */
	Map<View, Integer> picViewIndexMap = null;
	/**
	 * Looks up every view and registers this activity as the click listener on the tappable ones
	 * before anything loads, because onClick identifies the tapped view by comparing references.
	 */
	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.dynamic_detail_page);
		decorView = getWindow().getDecorView();

		//获取控件
		backButton = (ImageView) findViewById(R.id.ddpIvBack);
		backButton.setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.ddpIvHead);
		headImage.setOnClickListener(this);
		nickNameText = (TextView) findViewById(R.id.ddpTvNickName);
		moreOptionImage = (ImageView) findViewById(R.id.ddpIvMoreOpt);
		moreOptionImage.setOnClickListener(this);
		clubLayout = (LinearLayout) findViewById(R.id.ddpLlClub);
		clubLayout.setOnClickListener(this);
		clubNameText = (TextView) findViewById(R.id.ddpTvClubName);
		clubBadgeImage = (ImageView) findViewById(R.id.ddpIvClubBadge);
		introLayout = (LinearLayout) findViewById(R.id.ddpLlIntroduction);
		introText = (TextView) findViewById(R.id.ddpTvIntroduction);
		commentCountText = (TextView) findViewById(R.id.textview);
		laudLayout = (LinearLayout) findViewById(R.id.ddpLlLaud);
		laudLayout.setOnClickListener(this);
		laudIcon = (ImageView) findViewById(R.id.ddpIvLaud);
		laudText = (TextView) findViewById(R.id.ddpTvLaud);
		commentLayout = (LinearLayout) findViewById(R.id.ddpLlComment);
		commentLayout.setOnClickListener(this);
		commentText = (TextView) findViewById(R.id.ddpTvComment);
		shareLayout = (LinearLayout) findViewById(R.id.ddpLlShare);
		shareLayout.setOnClickListener(this);
		picLayout = (LinearLayout) findViewById(R.id.ddpLlPic);
		laudUserLayout = (LinearLayout) findViewById(R.id.ddpLlUserForLaud);
		laudUserLayout.setOnClickListener(this);
		laudUserListLayout = (LinearLayout) findViewById(R.id.ddpLlTheLaudUser);
		moreHeadImage = (ImageView) findViewById(R.id.ddpIvMoreHead);
		commentAreaLayout = (LinearLayout) findViewById(R.id.ddpLlCommentArea);
		commentAreaLayout.setOnClickListener(this);
		commentInfoAreaLayout = (LinearLayout) findViewById(R.id.ddpLlCommentInfoArea);

		// Uses popupClickLsy, which field initialization has already set by the time create runs.
		initPopup();

		Intent intent = getIntent();
		if (null != intent) {
			dynamicId = intent.getLongExtra(DYNAMIC_ID_EXTRA, 0);
		}
		
		netAgent = new NetReqAgent();
		netHelper = ToastUtil.getImageLoader(this);
		shareHelper = new ShareHelper(this);
		
		// Runs last so that every view field is set before the reply can reach showDetail.
		loadDetail(dynamicId); //加载数据
	}

	/**
	 * Dispatches on which view was tapped; exactly one branch runs per click.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;

		if (v == backButton) {
			exitPage();
		} else if (v == headImage) { //动态发表者的相关信息
			LocalUserInfo info = UserInfoStore.getInstance().loadLocalUserInfo(this);
			long localId = info.userId;
			// No profile opens for the user's own post; before showDetail has run, authorId is
			// still 0.
			if (authorId != localId) {
				intent = new Intent(this,
						CustomCenterActivity.class);
				intent.putExtra("USER_ID", authorId);
				startActivity(intent);
			}
		} else if (v == moreOptionImage) { //更多
			// The popup fills the screen (see initPopup), and the more button is only visible to
			// the author.
			popupWindow.showAsDropDown(moreOptionImage);
		} else if (v == clubLayout) {
			ClubInfoVo clubInfo = new ClubInfoVo();
			clubInfo.setClubId(clubId);
			intent = new Intent(this, ClubDetailActivity.class);
			intent.putExtra("club_info", clubInfo);
			// Only the club id is filled in; 4098 is also the value onActivityResult compares
			// against the result code.
			startActivityForResult(intent, 4098);
		} else if (v == laudUserLayout) {
			intent = new Intent(this,
					DynamicActivityConnetActivity.class);
			intent.putExtra(DYNAMIC_ID_EXTRA, dynamicId);
			startActivity(intent);

		} else if (v == commentAreaLayout) {
			Intent commentIntent = new Intent(this, CommentListConnetActivity.class);
			commentIntent.putExtra("commentType", 2);
			commentIntent.putExtra("commentValue", dynamicId);
			startActivity(commentIntent);
		} else if (v == laudLayout) {	
			// A rapid repeat tap sends nothing and plays no animation; otherwise the like request
			// goes out and the icon animates at once, without waiting for the reply.
			if (ClickThrottle.isRapidClick()){
				ClickThrottle.isRapidClick();
			} else {
				addPraise(dynamicId);//点击的时候请求后台
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.dianzan_anim);
				laudIcon.startAnimation(animation);
			}

		} else if(v == commentLayout){
			// Commenting needs an active session; without one a toast is shown and no screen
			// opens.
			boolean sessionActive = UserInfoStore.getInstance().getSessionActive();
			if(!sessionActive){
				ToastUtil.showToast(DynamicDetailActivity.this, "你还没有登录,暂不能评论");
				return;
			}
			Intent discussIntent = new Intent(DynamicDetailActivity.this, DiscussActivity.class);
			discussIntent.putExtra("commentValue", dynamicId);
			discussIntent.putExtra("commenttype", 2);
			discussIntent.putExtra("activityname", "DynamicDetailActivity");
			// A DiscussActivity that finishes with result code ACTIVITY_RESULT_DISCUSS makes
			// onActivityResult reload the detail.
			startActivityForResult(discussIntent, PageBackTypeDate.ACTIVITY_RESULT_DISCUSS);
		} else if (v == shareLayout) {
			share();
		}
	}

	/**
	 * Built once per activity instance and attached by initPopup to the popup's first item.
	 */
	View.OnClickListener popupClickLsy = new DynamicDetailPopClickListener(this);

	/**
	 * Inflates the popup once per create and sizes it MATCH_PARENT in both directions; taps on the
	 * root view outside the item go to DynamicDetailPopDismissListener.
	 */
	private void initPopup() {
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.ddp_pop_up, null);
		popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.pop_item_1);
		layout.setOnClickListener(popupClickLsy);
		rootView.setOnClickListener(new DynamicDetailPopDismissListener(this));
	}

	
	/**
	 * Sends a delete request for this dynamic, using the club id from the last showDetail.
	 */
	@Override
	public void onDataChanged() {
		deleteDynamic(dynamicId, clubId);
	}

	/***
	 *  分享share
	 */
	private void share() {
		shareHelper.shareDynamic(this, dynamicId);
		shareHelper.openShareBoard();
	}
	/**
	 * Fills the page from a detail reply and does nothing when getContents() is null. Only the
	 * first entry of the dynamic list is shown. The dynamic, likers and comments sections are each
	 * hidden or cleared and rebuilt on their own, so a reload replaces views rather than appending
	 * them.
	 */
	public void showDetail(GetDynamicBaesUserInfoResponse response) {
		GetDynamicBaesUserInfo data = response.getContents();

		if (null != data) {
			//动态数据
			List<UserDynamicInfoResult> list = data.getUserDynamicInfoResultList();
			if (null != list && list.size() > 0) {
				UserDynamicInfoResult result = list.get(0);
				String headUrl = ApiUrls.getSmallHeadUrl(result.getHeadUrl());
	    		//使用ImageView显示该图片
	    		LoadPic(headImage, headUrl, 4097, 1);
				nickNameText.setText(result.getNickName());
				// Stored for the club click, the head-image click and deleteDynamic.
				clubId = result.getClubId();
				authorId = result.getUserId();
				LocalUserInfo info = UserInfoStore.getInstance().loadLocalUserInfo(this);
				// Only the author sees the more-options button.
				if (authorId == info.userId) {
					moreOptionImage.setVisibility(View.VISIBLE);
				} else {
					moreOptionImage.setVisibility(View.GONE);
				}
				clubNameText.setText(result.getClubName());
				if (null != result.getContent() && !"".equals(result.getContent())) {
					introLayout.setVisibility(View.VISIBLE);
					introText.setText(result.getContent());
				} else {
					introLayout.setVisibility(View.GONE);
				}
				if (null != result.getClubInfoPic() && !"".equals(result.getClubInfoPic())) {
					clubBadgeImage.setVisibility(View.VISIBLE);
					//显示俱乐部徽章图片
					String clubPicUrl = ApiUrls.getSmallHeadUrl(result.getClubInfoPic());
		    		//使用ImageView显示该图片
		    		LoadPic(clubBadgeImage, clubPicUrl, 4097, 1);
				} else {
					clubBadgeImage.setVisibility(View.GONE);
				}
				//显示图集
				List<String> picUrlList = result.getPictureUrlList();
				// Picture views are removed and re-added on every call, and each image URL goes
				// through getResizedImageUrl.
				if (null != picUrlList && picUrlList.size() > 0) {
					picLayout.setVisibility(View.VISIBLE);
					picLayout.removeAllViews();
					int margin = getResources().getDimensionPixelSize(R.dimen.dp15);
					int lWidth = picLayout.getWidth();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lWidth, lWidth);
					params.setMargins(margin, 0, margin, margin);
					View picView;

					picViewIndexMap = new HashMap<View, Integer>();
					// The cast requires getPictureUrlList to return an ArrayList; any other List
					// type throws ClassCastException here.
					final ArrayList<String> fullUrlList = (ArrayList<String>) picUrlList;
					for (int i = 0; i < picUrlList.size(); i++) {
						picView = LayoutInflater.from(this).inflate(R.layout.dynamic_detail_pic_item, null);
						ImageView imageView = (ImageView) picView.findViewById(R.id.ddpIvPic);
						LoadPic(imageView, ApiUrls.getResizedImageUrl(picUrlList.get(i)), 4100, 0);

						picLayout.addView(picView);
						// The map key is the inner ImageView, not picView, and each picture's
						// listener receives the whole URL list.
						picViewIndexMap.put(imageView, i);
						imageView.setOnClickListener(new DynamicDetailPhotoClickListener(this, fullUrlList));
					}
				} else {
					picLayout.setVisibility(View.GONE);
				}
				// Counts appear as, for example, 赞(12) and 评论(3), while commentCountText shows
				// just (3).
				laudText.setText("赞(" + result.getPraiseNum() + ")");
				commentText.setText("评论("+result.getCommentNum()+")");
				commentCountText.setText("(" + result.getCommentNum() + ")");
			}
			
			//点赞用户
			List<UserPraiseInfoList> laudUserList = data.getUserPariseInfoList();
			// An empty or missing liker list hides the whole liker row.
			if (null != laudUserList && laudUserList.size() > 0) {
				laudUserLayout.setVisibility(View.VISIBLE);
				laudUserListLayout.removeAllViews();
				//点赞人头像
				int space = getResources().getDimensionPixelSize(R.dimen.dp8);
				int px = getResources().getDimensionPixelSize(R.dimen.dp22);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
				params.setMargins(space, 0, 0, 0);
				for (int i = 0; i < laudUserList.size(); i++) {
					UserPraiseInfoList result = laudUserList.get(i);
					ImageView imageView = new ImageView(this);
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					String headUrl = ApiUrls.getSmallHeadUrl(result.getHeadUrl());
		    		//使用ImageView显示该图片
		    		LoadPic(imageView, headUrl, 4097, 1);
					laudUserListLayout.addView(imageView, params);
					// The check runs after the add, so at most nine avatars appear. With twelve
					// likers, i = 8 adds the ninth avatar, shows moreHeadImage and stops the loop.
					if (i > 7) {
						moreHeadImage.setVisibility(View.VISIBLE);
						break;
					}
				}
			} else {
				laudUserLayout.setVisibility(View.GONE);
			}
			
			//评论人信息
			List<CommentInfo> commentList = data.getCommenterList();
			// Each comment row is inflated fresh. Its local nickNameText and commentText shadow
			// the fields of the same name, so the header views are left untouched.
			if (null != commentList && commentList.size() > 0) {
				commentAreaLayout.setVisibility(View.VISIBLE);
				commentInfoAreaLayout.removeAllViews();
				for (int i = 0; i < commentList.size(); i++) {
					CommentInfo result = commentList.get(i);
					View commentView = LayoutInflater.from(this).inflate(R.layout.dynamic_detail_comment_item, null);
					ImageView headImg = (ImageView) commentView.findViewById(R.id.ddpIvHeadUser);
					TextView nickNameText = (TextView) commentView.findViewById(R.id.ddpTvNickNameUser);
					TextView timeText = (TextView) commentView.findViewById(R.id.ddpTvPublicTimeUser);
					TextView commentText = (TextView) commentView.findViewById(R.id.ddpTvCommentInfoUser);
					String userHeadUrl = ApiUrls.getSmallHeadUrl(result.getHeadUrl());
					ToastUtil.displayImage(this, headImg, userHeadUrl);
					nickNameText.setText(result.getNickName());
					timeText.setText(result.getInsertDate());
					commentText.setText(result.getContent());
					commentInfoAreaLayout.addView(commentView);
				}
			} else {
				commentAreaLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets ACTIVITY_RESULT_DY_DETAIL with an empty intent only when dataChanged is true; otherwise
	 * the caller gets the default result.
	 */
	final void exitPage() {
		if (dataChanged) {
			Intent intent = new Intent();
			setResult(PageBackTypeDate.ACTIVITY_RESULT_DY_DETAIL, intent);
		}
		finish();
	}
	
	/**
	 * Finds the target ImageView by tag anywhere in the window's decor view and, if one is found,
	 * loads the image into it before the base class handles the same call.
	 */
	@Override
	public void UpdateImage(String strPath, String uri, int nWidth, int tag) {
		ImageView iv = (ImageView) decorView.findViewWithTag(tag);
		if (iv != null) {
			m_pAsynImageLoader.loadImage(iv, uri, strPath, nWidth);
		}
		super.UpdateImage(strPath, uri, nWidth, tag);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code. Codes 4098 and
		// ACTIVITY_RESULT_DISCUSS mark the data as changed and reload the detail; any other code
		// only reaches super.
		switch(resultCode){
		case 4098:
			dataChanged = true;
			loadDetail(dynamicId);
			break;
		case PageBackTypeDate.ACTIVITY_RESULT_DISCUSS:
			dataChanged = true;
			loadDetail(dynamicId);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * For the back key, exitPage sets the result and calls finish before super handles the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			exitPage();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Requests the detail of one dynamic by atlas id; the callback is built with the request's
	 * action and shows a progress dialog and errors.
	 */
	private void loadDetail (long dynamicId) {
		GetDynamicBaesUserInfoRequest request = new GetDynamicBaesUserInfoRequest();
		request.setAtlasId(dynamicId);

		ResponseCallback requestCallback = new DynamicDetailUserInfoCallback(this, request.action);
		requestCallback.setRequest(request);
		requestCallback.setShowDialog(true);
		requestCallback.setShowError(true);
		HttpRequestUtil.send(this, request, requestCallback);
	}

	/**
	 * Sends a like with praise type 2 for the stored local user id.
	 */
	private void addPraise (long dynamicId) {
		AddPraiseRequest request = new AddPraiseRequest();
		request.setAtlasId(dynamicId);
		request.setPraiseType(2);
		LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
		request.setUserId(userInfo.userId);
		ResponseCallback callback = new DynamicDetailPraiseCallback(this, request.action);
		callback.setRequest(request);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}

	/**
	 * Unlike showDetail, this adds every avatar with no nine-avatar cap and leaves moreHeadImage
	 * as it is; an empty list hides the liker row.
	 */
	void updatePraiseList (AddPraiseResponse response) {
		int praiseNum = response.contents.getPraiseNum();
		laudText.setText("赞(" + praiseNum + ")");
		List<UserPraiseInfoList> dataList = response.contents.getPraiseInfoResultList();
		if (null !=  dataList && dataList.size() > 0) {
			laudUserLayout.setVisibility(View.VISIBLE);
			laudUserListLayout.removeAllViews();
			int space = getResources().getDimensionPixelSize(R.dimen.dp8);
			int px = getResources().getDimensionPixelSize(R.dimen.dp22);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
			params.setMargins(space, 0, 0, 0);
			for (int i = 0; i < dataList.size(); i++) {
				UserPraiseInfoList result = dataList.get(i);
				String headUrl = result.getHeadUrl();
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				headUrl = ApiUrls.getSmallHeadUrl(headUrl);
				ToastUtil.displayImage(this, imageView, headUrl);
				laudUserListLayout.addView(imageView, params);
			}
		} else {
			laudUserLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The delete request carries the dynamic id, the local user id and the club id; clubId is 0 if
	 * showDetail never ran.
	 */
	private void deleteDynamic(long dynamicId, long clubId) {
		DelDyInfoRequest request = new DelDyInfoRequest();
		request.setAtlasId(dynamicId);
		LocalUserInfo info = UserInfoStore.getInstance().loadLocalUserInfo(this);
		request.setUserId(info.userId);
		request.setClubId(clubId);
		ResponseCallback callback = new DynamicDetailDeleteCallback(this, request.action);
		callback.setRequest(request);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}

	/**
	 * Builds the same like request as addPraise but sends it through sendNetReq, tagged with
	 * doAddPraiseNum, the caller name that ResponseDeal checks.
	 */
	private void sendPraiseRequest(long dynamicId) {
		AddPraiseRequest request = new AddPraiseRequest();
		request.setAtlasId(dynamicId);
		request.setPraiseType(2);
		LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
		request.setUserId(userInfo.userId);
		sendNetReq(request, "doAddPraiseNum", new DynamicDetailRequestSender(this));
	}

	/**
	 * Handles replies by caller name. Only non-null responses whose getType() is 0 are acted on,
	 * and only the detail reply changes the page.
	 */
	@Override
	public void ResponseDeal(Object result, String caller) {
		if (null != result) {
			Response response = (Response) result;
			if (0 == response.getType()) {
				if ("doGetDynamicBaesUserInfo".equals(caller)) {
					showDetail((GetDynamicBaesUserInfoResponse) response);
				} else if ("doAddPraiseNum".equals(caller)) {
					AddPraiseResponse addPraiseResponse = (AddPraiseResponse) response;
				}
			}
		}
	}

}
