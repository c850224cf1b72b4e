/*
 * Shows one user's dynamic feed as a pull-to-refresh list of DynamicInfoVo items. onCreateView
 * reads userId from the arguments, builds a PersonalDynamicAdapter bound to the list view and
 * starts a refresh. Two inner holder classes fill the rows: one reads the item's atlas info and
 * the other its activity info, and each attaches click listeners that carry the row's item. Both
 * holders share the fragment's screenWidth, image loader and date formatting, and both cap the
 * club name's width through limitTitleWidth. Certain activity results start a new refresh, and
 * resume and pause report page start and end to Analytics.
 */
package cn.selraria.pd.fragment;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiUrls;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.PersonalDynamicParames;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.HolderHelperId;
import cn.selraria.pd.view.PullRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import image.ImageLoader;

import analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人动态
 * 
 */
public class PersonalDynamicFragment extends StatedFragment{

	/**
	 * The inflated root view itself; onCreateView returns it, and the activity-result methods
	 * restart its refresh.
	 */
	PullToRefreshListView listView;

    private PullRefreshListAdapter<DynamicInfoVo> dynamicAdapter;
	
    private ImageLoader imageLoader;
    
    PersonalDynamicParames params = new PersonalDynamicParames();
	
	/**
	 * Created with this fragment at construction; setHandler can replace it, and getHandler
	 * returns whichever handler is current.
	 */
	Handler handler = new PersonalDynamicHandler(PersonalDynamicFragment.this);
	/**
	 * Window width in pixels, read in onCreateView and passed by both holders to limitTitleWidth.
	 */
	private int screenWidth;
	long userId;
	
	/**
	 * Leaves the arguments unset, so they must be supplied before onCreateView reads userId from
	 * them.
	 */
	public PersonalDynamicFragment() {
	}

	/**
	 * userId is also kept in the arguments, for a fragment that the system restores.
	 */
	public PersonalDynamicFragment(long userId){
		super();
		this.userId = userId;
		Bundle args = new Bundle();
		args.putLong("userId", userId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() must be non-null here; a bundle without the userId key reads as 0.
		userId = getArguments().getLong("userId");
		listView = (PullToRefreshListView) inflater.inflate(
				R.layout.index_page_dynamic, container, false);
		 screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth(); 
		 imageLoader = ToastUtil.getImageLoader(getActivity());
		 // The adapter gets the fragment, activity, list view and inflater, and attachAdapter
		 // connects it to listView.
		 dynamicAdapter = new PersonalDynamicAdapter(this, getActivity(), listView,inflater);
		 dynamicAdapter.attachAdapter();
		 // This must come after attachAdapter so the adapter is in place when the refresh fires and the
		 // first load starts.
		 listView.setRefreshing(true);
		return listView;
	}

	
	/**
	 * Turns epoch milliseconds into a year-month-day string in the device's default time zone;
	 * each call makes its own formatter, so no instance is shared.
	 */
	private String formatDate(long lookTime){
		SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd");
		return F.format(new Date(lookTime));
	}
	
	private void showPictures(LinearLayout joinMemberLayout, AtlasInfoVo atlasInfoVo) {
		// Cleared before the empty check, so a reused layout never keeps the previous item's
		// pictures even when the new item has none.
		joinMemberLayout.removeAllViews();
		// 显示图片
		ArrayList<String> urls = atlasInfoVo.getPictureUrlList();
		if (urls == null || urls.isEmpty())
			return;
		// One LayoutParams object sizes every picture as a dp95 square with a dp4 margin on each
		// side, so three URLs give three equal squares.
		int width = getResources().getDimensionPixelSize(R.dimen.dp95);
		int margin = getResources().getDimensionPixelSize(R.dimen.dp4);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
		layoutParams.setMargins(margin, margin, margin, margin);
		for (int i = 0; i < urls.size(); i++) {
			String url = urls.get(i);
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.display(imageView, ApiUrls.getImageUrl(url));
			joinMemberLayout.addView(imageView,layoutParams);
			// The tag is the picture's index in the URL list, 0 for the first.
			imageView.setTag(i);
		}
	}
	/**
	 * Caps titleText's width at screenWidth minus dp83 minus the room taken by whichever optional
	 * views are non-null and visible. Both holders pass null for all three, so the cap is
	 * screenWidth minus dp83; if dp83 resolves to 249 px on a 1080 px screen, the cap is 831 px.
	 */
	public static void limitTitleWidth(int screenWidth,TextView titleText,ImageView titleImageView,ImageView inclubImageView,Button inclubButton) {
		int scrollWidth = 0;
	
		if (titleImageView != null && titleImageView.getVisibility() == View.VISIBLE) {
			int width = titleImageView.getLayoutParams().width;
			// A positive layout width is a fixed size and is used plus dp8; zero or a negative
			// value such as MATCH_PARENT or WRAP_CONTENT falls back to dp47.
			if (width > 0) {
				scrollWidth += width + titleText.getContext().getResources().getDimensionPixelSize(R.dimen.dp8);
			} else {
				scrollWidth += titleText.getContext().getResources().getDimensionPixelSize(R.dimen.dp47);
			}
		}
		if (inclubButton != null && inclubButton.getVisibility() == View.VISIBLE) {
			scrollWidth += titleText.getContext().getResources().getDimensionPixelSize(R.dimen.dp95);
		}
		if (inclubImageView != null && inclubImageView.getVisibility() == View.VISIBLE) {
			scrollWidth += titleText.getContext().getResources().getDimensionPixelSize(R.dimen.dp30);
		}
		int maxWith = screenWidth
				- titleText.getContext().getResources().getDimensionPixelSize(R.dimen.dp83)
				- scrollWidth;
		titleText.setMaxWidth(maxWith);
	}

	/**
	 * 列表内数据和点击行为绑定的view holder
	 * 
	 * 
	 */
	public class AtlasViewHolder{
		/**
		 * Gives code that holds only the holder a reference to the enclosing fragment.
		 */
		final PersonalDynamicFragment fragment = PersonalDynamicFragment.this;
		@HolderHelperId(id=R.id.id_index_head_img)
		ImageView headImage;
		@HolderHelperId(id=R.id.id_index_club_name)
		TextView clubName;
		@HolderHelperId(id=R.id.id_index_time)
		TextView timeText;
		@HolderHelperId(id=R.id.id_index_dynamic_tody_title)
		TextView titleText;
		@HolderHelperId(id=R.id.id_index_join_member)
		LinearLayout joinMemberLayout;
		
		@HolderHelperId(id=R.id.id_index_act_view)
		LinearLayout  atlasLayout;
		@HolderHelperId(id=R.id.id_index_act_name)
		TextView actNameText;
		@HolderHelperId(id=R.id.id_index_act_start_date)
		TextView startDateText;
		@HolderHelperId(id=R.id.activity_content_photo)
		LinearLayout  photoLayout;
		
		@HolderHelperId(id=R.id.id_index_photo_content)
		TextView contentText;
		
		public void refreshTitleWidth(){
			limitTitleWidth(screenWidth, clubName, null, null, null);
		}
		
		/**
		 * Expects vo to carry club info and atlas info; atlasLayout, the activity section, is
		 * hidden for every item bound here.
		 */
		public void bind(final DynamicInfoVo vo ,int position){
			clubName.setText(vo.getClubInfo().getClubName());
			ToastUtil.loadClubHead(getActivity(), headImage, vo.getClubInfo());
			
			refreshTitleWidth();
			timeText.setText(formatDate(vo.getInsertTime()));
			atlasLayout.setVisibility(View.GONE);
			String content = vo.getAtlasInfo().getContent();
			// Empty or null content hides the text view and any other content shows it, so a
			// reused row is reset either way.
			if (TextUtils.isEmpty(content)) {
				contentText.setVisibility(View.GONE);
			} else {
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(content);
			}
			showPictures(joinMemberLayout, vo.getAtlasInfo());
			
			// New listeners are built on every bind, so after a rebind the clicks carry this
			// holder and the current item.
			clubName.setOnClickListener(new PhotoClubClickListener(this,vo));
			photoLayout.setOnClickListener(new PhotoAtlasClickListener(this,vo));
			atlasLayout.setOnClickListener(new PhotoActivityClickListener(this,vo));
		}
	};
	
	/**
	 * 列表内数据和点击行为绑定的view holder
	 * 
	 * 
	 */
	public class ActivityViewHolder{
		final PersonalDynamicFragment fragment = PersonalDynamicFragment.this;
		@HolderHelperId(id=R.id.id_index_head_img)
		ImageView headImage;
		@HolderHelperId(id=R.id.id_index_club_name)
		TextView clubName;
		@HolderHelperId(id=R.id.id_index_time)
		TextView timeText;
		@HolderHelperId(id=R.id.id_index_dynamic_tody_title)
		TextView titleText;
		@HolderHelperId(id=R.id.id_index_dynamic_tody_location)
		TextView locationText;
		
		@HolderHelperId(id=R.id.act_view)
		View actView;
		@HolderHelperId(id=R.id.id_index_join_member)
		LinearLayout joinMemberLayout;
		
		@HolderHelperId(id=R.id.id_index_register_act)
		Button  registerButton;
		@HolderHelperId(id=R.id.id_index_distance)
		TextView distanceText;
		
		
		public void refreshTitleWidth(){
			limitTitleWidth(screenWidth, clubName, null, null, null);
		}
		
		public void bind(final DynamicInfoVo vo ,int position){
			clubName.setText(vo.getClubInfo().getClubName());
			ToastUtil.loadClubHead(getActivity(), headImage, vo.getClubInfo());
			
			refreshTitleWidth();
			
			// With a maxJoinCount of 0 the button always shows the joined count, such as "12";
			// with a limit of 20 it shows "满" when exactly 20 have joined, and "12" when 12 have.
			int userNum = vo.getActivityInfo().getMaxJoinCount();
			int clubActivityUserNum = vo.getActivityInfo().getClubActivityUserNum();
            if (userNum == 0) {
                registerButton.setText("" + clubActivityUserNum);
            } else {
                registerButton.setText(userNum == clubActivityUserNum ? "满" : "" + clubActivityUserNum);
            }
            distanceText.setText(vo.getActivityInfo().getDistanceString());

			timeText.setText(formatDate(vo.getInsertTime()));
			ActivityInfoVo activityInfoVo = vo.getActivityInfo();
			titleText.setText(activityInfoVo.getActivityName());
			locationText.setText(getString(R.string.index_publish_activity_place)
					+ activityInfoVo.getActivityAddress());
			
			List<ActivityMemberInfoVo> members = vo.getRecentActivityUserList();
			
			// Cleared before filling, so a reused row never keeps earlier avatars; a null or empty
			// member list leaves it empty.
			joinMemberLayout.removeAllViews();
			if(members!=null && members.size() >0){
				// Each recent member gets a dp35 square avatar with a dp4 margin, loaded from the
				// small head URL of the member's user info.
				int width = getResources().getDimensionPixelSize(R.dimen.dp35);
				int margin = getResources().getDimensionPixelSize(R.dimen.dp4);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
				layoutParams.setMargins(margin, margin, margin, margin);
				
				for(ActivityMemberInfoVo member : members){
			        String headUrl = member.getUserInfo().getHeadUrl();
			        ImageView imageView = new ImageView(getActivity());
			    	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			    	ToastUtil.displayImage(getActivity(), imageView, ApiUrls.getSmallHeadUrl(headUrl));
			    	joinMemberLayout.addView(imageView, layoutParams);
				}
			}
			
			// As in the atlas holder, new listeners on each bind tie the clicks to the current
			// item.
			clubName.setOnClickListener(new DynamicClubClickListener(this,vo));
			actView.setOnClickListener(new DynamicActivityClickListener(this,vo));
		}
	};
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 4099, 4098 and ACTIVITY_RESULT_DY_DETAIL reload the list by starting a pull
		// refresh; the request code and data are not consulted, and every result still reaches
		// super.
		if (resultCode == 4099 || resultCode == 4098) {
			listView.setRefreshing(true);
		} else if (resultCode == PageBackTypeDate.ACTIVITY_RESULT_DY_DETAIL) {
			listView.setRefreshing(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Applies the same refresh rule as onActivityResult without calling super, for results passed
	 * to this fragment by a direct call.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 4099 || resultCode == 4098) {
			listView.setRefreshing(true);
		} else if (resultCode == PageBackTypeDate.ACTIVITY_RESULT_DY_DETAIL) {
			listView.setRefreshing(true);
		}
	}
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		Analytics.onPageStart("PersonalDynamicFragment");
	};

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd( "PersonalDynamicFragment");
	};
}
