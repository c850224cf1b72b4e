/*
 * Shows one venue's details above a pull-to-refresh list of its ratings. initView decodes the
 * venue from the venveInfo extra as JSON and toasts then finishes unless the venue id is at least
 * 1. For a valid venue it sets the space type id on both score and detail params and builds a
 * GroundScoreAdapter. It adds the inflated header to the list before attachAdapter, fills the
 * header through bindVenue and starts refreshing. A result code of 4099 from a child screen
 * refreshes the list again.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import app.api.ResultCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.venue.SpaceTypeAttributeVo;
import cn.zendavan.base.domain.vo.venue.SpaceTypeScoreVo;
import cn.zendavan.base.domain.vo.venue.SpaceTypeTagVo;
import cn.zendavan.base.domain.vo.venue.VenueInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.ParamsGroundDetail;
import cn.selraria.pd.remote.request.ParamsVenueScordInfo;
import cn.selraria.pd.remote.request.SendClubShowMyClubInfo;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.ResultGroundDetail;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.ShareHelper;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.ActionSheet;
import cn.selraria.pd.view.AutoWarpView;
import cn.selraria.pd.view.DrawableCenterButton;
import cn.selraria.pd.view.HolderHelperId;
import cn.selraria.pd.view.PullRefreshListAdapter;
import image.ImageLoadCallback;
import image.ImageLoader;
import app.httpclient.HttpRequest.HttpMethod;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动场地详情
 *
 */
public class GroundDetailActivity extends BaseFragmentActivity  {

	/**
	 * Holds club names and club objects in two parallel lists, so clubNames.get(i) is the name of
	 * clubs.get(i); both add methods append to the two lists together.
	 */
	class ClubList {
		public ArrayList<String> clubNames = new ArrayList<String>();
		public ArrayList<ClubInfoVo> clubs = new ArrayList<ClubInfoVo>();

		public void add(ClubInfoVo clubInfoVo) {
			clubNames.add(clubInfoVo.getClubName());
			clubs.add(clubInfoVo);
		}

		/**
		 * A null list adds nothing.
		 */
		public void addAll(ArrayList<ClubInfoVo> list) {
			if (list != null) {
				for (int i = 0; i < list.size(); ++i) {
					clubNames.add(list.get(i).getClubName());
					clubs.add(list.get(i));
				}
			}
		}
	}

	/**
	 * Each field is matched to its view by the id given in HolderHelperId.
	 */
	public class ViewHolder {

		// 封面
		@HolderHelperId(id = R.id.id_index_img)
		ImageView image;

		// 标题
		@HolderHelperId(id = R.id.id_index_title)
		TextView title;

		// 星评
		@HolderHelperId(id = R.id.id_index_rating)
		RatingBar rating;

		// 时间
		@HolderHelperId(id = R.id.id_index_time)
		TextView time;

		// 描述
		@HolderHelperId(id = R.id.id_index_msg)
		TextView message;

	}

	/**
	 * Only set on the valid-venue path; addAttribute inflates attribute rows with it.
	 */
	LayoutInflater inflater;

	// 场馆详情
	VenueInfoVo venue = null;

	// 场馆评论参数
	ParamsVenueScordInfo scoreParams = new ParamsVenueScordInfo();

	// 场馆详情参数
	ParamsGroundDetail detailParams = new ParamsGroundDetail();

	// 我的球队列表
	ClubList clubList;

	// 列表
	private PullToRefreshListView listView;

	// 列表适配器
	private PullRefreshListAdapter<SpaceTypeScoreVo> adapter;

	// 顶部菜单按钮
	DrawableCenterButton discussButton;
	DrawableCenterButton debugButton;

	// 返回按钮
	ImageButton backButton;

	// 按钮点击事件
	private View.OnClickListener onClickListener = new GroundDetailClickListener(this);

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.index_page_ground_detail);
		
		// Fetched before the venue check because bindVenue loads the cover through it.
		imageLoader = ToastUtil.getImageLoader(getApplicationContext());

		// The key is spelled venveInfo, and senders must use that exact key.
		String venueInfo = getIntent().getStringExtra("venveInfo");
		if (venueInfo != null && !"".equals(venueInfo)) {
			venue = JsonUtil.getGson().fromJson(venueInfo, VenueInfoVo.class);
		}
		// Ids below 1 count as invalid, so a venue with id 0 takes the error branch.
		if (venue != null && venue.getVenueId() >= 1) {
			shareHelper = new ShareHelper(this);

			inflater = getLayoutInflater();

			// 请求参数
			scoreParams.setSpaceTypeId(venue.getSpaceTypeId());

			// 详情参数
			detailParams.setSpaceTypeId(venue.getSpaceTypeId());

			// 评论列表
			listView = (PullToRefreshListView) findViewById(R.id.id_index_ground_list);

			// The last argument is twice the dp95 dimension in pixels; if dp95 resolves to 190 px,
			// the adapter gets 380.
			adapter = new GroundScoreAdapter(this,
					getApplicationContext(),
					listView, inflater,
					getResources().getDimensionPixelSize(R.dimen.dp95) * 2);

			headerView = (RelativeLayout)inflater.inflate(R.layout.index_page_ground_detail_header, null);
			groundImage = (ImageView) headerView.findViewById(R.id.id_index_ground_img);
			groundImage.setImageResource(R.drawable.tmp_index_dynamic_img_4);
			imageCount = (TextView) headerView
					.findViewById(R.id.id_index_image_count);
			titleView = (TextView) headerView
					.findViewById(R.id.id_index_ground_title);
			ratingBar = (RatingBar) headerView
					.findViewById(R.id.id_index_rating);
			scoreView = (TextView) headerView.findViewById(R.id.id_index_score);
			openTimeView = (TextView) headerView
					.findViewById(R.id.id_index_club_openTime);
			imageLayout = (LinearLayout) headerView
					.findViewById(R.id.tmp_linearlayout_4);
			locationView = (TextView) headerView
					.findViewById(R.id.id_index_location);
			serveLayout = (LinearLayout) headerView
					.findViewById(R.id.id_index_ground_serve);
			// Added ahead of attachAdapter; on older Android a ListView accepts header views only
			// before its adapter is set.
			adapter.getListView().addHeaderView(headerView);
			attrLayout = (AutoWarpView) headerView.findViewById(R.id.id_index_ground_attr_layout);

			adapter.attachAdapter();

			// 顶部返回和菜单
			backButton = (ImageButton) findViewById(R.id.id_index_btn_back);
			debugButton = (DrawableCenterButton) findViewById(R.id.id_index_ground_debug);
			discussButton = (DrawableCenterButton) findViewById(R.id.id_index_ground_discuss);
			// 底部电话和联合活动
			findViewById(R.id.call_phone).setOnClickListener(onClickListener);
			findViewById(R.id.id_index_publish_activity).setOnClickListener(
					onClickListener);
			findViewById(R.id.id_shar_venue).setOnClickListener(onClickListener);
			backButton.setOnClickListener(onClickListener);
			debugButton.setOnClickListener(onClickListener);
			discussButton.setOnClickListener(onClickListener);
			imageLayout.setOnClickListener(onClickListener);

			// 绑定场馆数据
			bindVenue(venue);
			// Refresh starts after bindVenue, so the header already shows the intent's data while
			// ratings load.
			listView.setRefreshing(true);
		} else {
			// 错误
			Toast.makeText(getApplicationContext(),
					R.string.index_ground_info_error, Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	}

	// 场馆详情回调
	private ResultCallback resultCallback;

	// 封面图片
	private ImageView groundImage;

	// 封面数
	private TextView imageCount;

	// 标题
	private TextView titleView;

	// 评价
	private RatingBar ratingBar;

	// 评分
	private TextView scoreView;

	// 营业时间
	private TextView openTimeView;

	// 图片集
	private LinearLayout imageLayout;

	// 地址
	private TextView locationView;

	// 服务信息
	private LinearLayout serveLayout;

	// 属性集
	private AutoWarpView attrLayout;

	// 顶部列表头
	private RelativeLayout headerView;


	// 分享帮助器
	ShareHelper shareHelper;

	// 获取详情回调
	private ResultCallback getResultCallback() {
		// Created on first use and reused by every later loadDetail call.
		if (resultCallback == null) {
			// 回调
			resultCallback = new GroundDetailLoadCallback(this,
					getApplicationContext(), ResultGroundDetail.class);
		}
		return resultCallback;
	}

	// 加载详情
	final void loadDetail() {
		// Sends the detail params as a POST to their own URL through the adapter's load params,
		// with the shared detail callback.
		adapter.getLoadParams().send(HttpMethod.POST,
				detailParams.getHttpUrl(), detailParams.getRequestParams(),
				getResultCallback());
	}

	// 绑定视图和数据
	void bindVenue(VenueInfoVo venue) {
		// 标题
		titleView.setText(venue.getVenueName());

		// 评分
		if (venue.getSpaceAvgScore() != null) {
			// The bar shows half the average score: an average of 8 gives 4 stars. A missing score
			// gives an empty bar.
			ratingBar.setRating(venue.getSpaceAvgScore() / 2f);
		} else {
			ratingBar.setRating(0);
		}

		// 图片
		if (venue.getSpaceTypeImageList() != null
				&& venue.getSpaceTypeImageList().size() > 0) {
			imageCount.setText("" + venue.getSpaceTypeImageList().size());
			String url = venue.getSpaceTypeImageList().get(0)
					.getSpaceTypeImageUrl();
			// Only the first image is shown as the cover, at its small size from
			// ApiUrls.getSmallPicUrl; the count text still shows how many images exist.
			imageLoader.display(groundImage, ApiUrls.getSmallPicUrl(url),
					imageLoadListener);
			groundImage.setOnClickListener(new VenuePhotoClickListener(
					GroundDetailActivity.this, venue));
		} else {
			imageCount.setText("0");
		}

		// 运动类型
		String formatText = String.format(
				getString(R.string.index_ground_score_type),
				venue.getSpaceAvgScore(),
				ChoiceLikeActivity.SPORT_NAME_MAP.get(venue.getSportTypeId()
						.intValue()));
		SpannableString spannableString = new SpannableString(formatText);
		// Everything before the first space is coloured blue_1, so the index_ground_score_type
		// format must put a space after the part to highlight.
		int index = formatText.indexOf(" ");
		spannableString.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.blue_1)),
				0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		scoreView.setText(spannableString);

		// 地址
		locationView.setText(venue.getVenueAddress());

		// 营业时间
		openTimeView.setText(new StringBuilder(this.getString(R.string.index_ground_opentime)).append(venue.getOpenTime()).toString());

		// 属性
		List<SpaceTypeAttributeVo> attributes = venue
				.getSpaceTypeAttributeList();
		// Cleared first, so a second bindVenue call replaces attribute rows instead of appending
		// them.
		attrLayout.removeAllViews();
		if (attributes != null && attributes.size() > 0) {
			for (SpaceTypeAttributeVo item : attributes) {
				addAttribute(item.getSpaceAttributeName(),
						item.getSpaceAttributeValue());
			}
		}

		// 服务
		serveLayout.removeAllViews();
		List<SpaceTypeTagVo> tags = venue.getSpaceTypeTagList();
		if (tags != null && tags.size() > 0) {
			// The flag means hide: false shows the tag section here, and true hides it when there
			// are no tags.
			setTagsVisible(false);
			LinearLayout.LayoutParams lp = null;
			int tagSize = getResources().getDimensionPixelSize(R.dimen.dp56);
			// One LayoutParams is shared by every icon: a dp56 square with a dp6 margin on each
			// side.
			lp = new LinearLayout.LayoutParams(tagSize, tagSize);
			int margin = getResources().getDimensionPixelSize(R.dimen.dp6);
			lp.setMargins(margin, margin, margin, margin);
			for (SpaceTypeTagVo item : tags) {
				ImageView image = new ImageView(getApplicationContext());
				// Tag ids index SERVE_TAG_IMAGES directly; a tag id 3 uses the fourth drawable,
				// and an id at or past the array length is skipped with no icon.
				if (item.getSpaceTagId()<ToastUtil.SERVE_TAG_IMAGES.length){
					image.setBackgroundResource(ToastUtil.SERVE_TAG_IMAGES[item.getSpaceTagId()]);
					serveLayout.addView(image, lp);
				}
			}
		} else {
			setTagsVisible(true);
		}
	}

	// 有服务标签时显示，否则隐藏
	private void setTagsVisible(boolean b) {
		// true sets tmp_linearlayout_6 to GONE and false to VISIBLE.
		headerView.findViewById(R.id.tmp_linearlayout_6)
				.setVisibility((b ? View.GONE : View.VISIBLE));
	}

	private void addAttribute(String name, String value) {
		// Inflated with a null parent, so the row's root layout attributes from XML are not
		// applied; addView gives it the container's default params.
		View view = inflater.inflate(R.layout.index_page_ground_attr, null);
		TextView nameView = (TextView) view.findViewById(R.id.id_attr_name);
		TextView valueView = (TextView) view.findViewById(R.id.id_attr_vlaue);
		nameView.setText(name);
		valueView.setText(value);
		attrLayout.addView(view);
	}

	private ImageLoader imageLoader;

	ActionSheet.ActionSheetListener shareSheetListener = new GroundDetailErrorSheetListener(this);

	ImageLoadCallback<ImageView> imageLoadListener = new GroundImageLoadListener(this);

	Bitmap placeholderBitmap = null;

	ActionSheet.ActionSheetListener photoSheetListener = new GroundPublishSheetListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 4099 is the code GroundDiscussActivity returns when its scoreChanged flag is set, and
		// the refresh reloads the ratings.
		if (resultCode == 4099) {
			// 刷新
			listView.setRefreshing(true);
		}
		// Forwarded for every result, whatever the code, so the share helper sees the results of
		// the flows it starts.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests the clubs of the locally stored user, with a progress dialog and error display on;
	 * ClubInfoCallback receives the reply.
	 */
	final void loadMyClubs() {
		SendClubShowMyClubInfo request = new SendClubShowMyClubInfo();
		LocalUserInfo localUserInfo = UserInfoStore.getInstance().loadLocalUserInfo(this);
		request.setQryUserId(localUserInfo.userId);
		ResponseCallback callback = new ClubInfoCallback(this, request.action);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, request, callback);
	}

}
