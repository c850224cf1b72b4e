/*
 * A feed adapter for two kinds of dynamic entry: type 1, an activity, and type 2, a photo set
 * (atlas). getView inflates or reuses a row, attaching click listeners once per inflated row. It
 * then fills the club header and shows either the activity block or the photo block, rebuilding
 * the row of small user avatars. Finally it records the holder and the bound entry in viewTagMap,
 * keyed by the row's title view, so that listeners given only the adapter can find the row's
 * current data. addDynamics and clearDynamics change the list without notifying, so callers must
 * call notifyDataSetChanged themselves.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import image.ImageLoader;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.BaseActivity;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.selraria.pd.datatype.ActivityMemberInfo;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.selraria.pd.datatype.ClubInfo;
import cn.selraria.pd.datatype.DynamicInfo;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.HorScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	
	private List<DynamicInfo> dynamics;
	/**
	 * Used for resources and also cast to BaseActivity for LoadPic and startActivityForResult, so
	 * it must be a BaseActivity.
	 */
	Context context;
	
	/**
	 * Keyed by each row's title layout. Rows are recycled, so an existing key is overwritten on
	 * every bind and always maps to the latest entry shown in that view.
	 */
	Map<View, DynamicViewTag> viewTagMap = null;
	/**
	 * getSelectedTag returns null while this is null.
	 */
	View selectedView = null;
	
	// 动态类型dynamicType: 1为活动，2为图集
	
	public final class DynamicViewHolder{
		public RelativeLayout layoutTitle;
		public ImageView imgHead;
		public TextView tvClubName;
		
		public RelativeLayout layoutActivity;
		public TextView tvActTitle;
		public TextView tvDistance;
		public TextView tvTime;
		public TextView tvLocation;
		
		public LinearLayout llDynamic;
		public TextView tvPhotoContent;
		public HorScrollView hsvPhoto;
		public LinearLayout llPhoto;
		
		public LinearLayout llPersons;
		
		public LinearLayout llRegist;
		public TextView tvRegistCount;
		
		public LinearLayout llPraise;
		public ImageView ivPraise;
		public TextView tvPraiseCount;
		
		public LinearLayout llComment;
		public TextView tvCommentCount;

	}
	
	/**
	 * Pairs a row's holder with the entry currently bound to it, and is looked up through
	 * viewTagMap.
	 */
	public class DynamicViewTag {
		public DynamicViewHolder holder;
		public DynamicInfo info;
	}
    
	@Override
	public Object getItem(int position) {
		return getDynamic(position);
	}

    public DynamicListAdapter(Context context)
    {
    	this.inflater = LayoutInflater.from(context);
    	this.context = context;
    	dynamics = new ArrayList<DynamicInfo>();
    	this.imageLoader = ToastUtil.getImageLoader(this.context);
    	viewTagMap = new HashMap<View, DynamicViewTag>();
    }
    
    /**
     * Appends in order and ignores a null list; the list view is not refreshed here.
     */
    public void addDynamics(List<DynamicInfo> dynamicInfos)
    {
    	if(dynamicInfos != null)
    	{
    		for (int i = 0; i < dynamicInfos.size(); i++) {
    			DynamicInfo clubIndex = dynamicInfos.get(i);
				dynamics.add(clubIndex);
	    	}
    	}
    }
    
    /**
     * Clears without notifying; the caller must refresh the list view.
     */
    public void clearDynamics()
    {
    	dynamics.clear();
    }
    
	@Override
	public int getCount() {
		return dynamics.size();
	}
	
	public DynamicInfo getDynamic(int position)
	{
		return dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private String formatDate(long date) {
        SimpleDateFormat simpleDataFormat=new SimpleDateFormat("yyyy-MM-dd");
        return simpleDataFormat.format(new Date(date));
    }
    
    /**
     * Returns null when no view is selected or when the selected view has no registered tag.
     */
    public DynamicViewTag getSelectedTag()
    {
    	DynamicViewTag tag = null;
    	if (selectedView != null) {
    		tag = viewTagMap.get(selectedView);
		}
    	return tag;
    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		
		DynamicViewHolder holder = null;
		
		if(convertView==null)
		{
			holder=new DynamicViewHolder();
			
			convertView=inflater.inflate(R.layout.mdlp_item, null);

			holder.layoutTitle = (RelativeLayout) convertView.findViewById(R.id.mdlpiRlTitle);
			// Listener objects are created once per inflated row and receive only the adapter, so
			// they take per-row data from adapter state such as viewTagMap.
			holder.layoutTitle.setOnClickListener(new DynamicClubClickListener(this));

			holder.imgHead=(ImageView) convertView.findViewById(R.id.mdlpiIvHeadImg);
			
			holder.tvClubName=(TextView) convertView.findViewById(R.id.mdlpiTvClubName);

			holder.layoutActivity = (RelativeLayout) convertView.findViewById(R.id.mdlpiRlActView);
			holder.layoutActivity.setOnClickListener(new ClubEventClickListener(this));
			
			holder.tvActTitle=(TextView) convertView.findViewById(R.id.mdlpiTvTActTitle);
			holder.tvDistance=(TextView) convertView.findViewById(R.id.mdlpiTvDistance);
			holder.tvTime=(TextView) convertView.findViewById(R.id.mdlpiTvTime);
			holder.tvLocation=(TextView) convertView.findViewById(R.id.mdlpiTvLocation);
			
			holder.llDynamic=(LinearLayout) convertView.findViewById(R.id.mdlpiLlDy);
			
			holder.tvPhotoContent=(TextView) convertView.findViewById(R.id.mdlpiTvPhotoContent);
			holder.tvPhotoContent.setOnClickListener(new DynamicDetailClickListener(this));
			
			holder.hsvPhoto = (HorScrollView) convertView.findViewById(R.id.mdlpiHsvPhoto);
			holder.hsvPhoto.setOnSingalClickListener(new DynamicAtlasScrollListener(this));
			
			holder.llPhoto=(LinearLayout) convertView.findViewById(R.id.mdlpiLlPhoto);
			
			holder.llPersons = (LinearLayout) convertView.findViewById(R.id.mdlpiLlPersonList);

			holder.llRegist = (LinearLayout) convertView.findViewById(R.id.mdlpiLlRegist);
			holder.tvRegistCount = (TextView) convertView.findViewById(R.id.mdlpiTvRegistCount);
			
			holder.llPraise = (LinearLayout) convertView.findViewById(R.id.mdlpiLlPraise);
			holder.llPraise.setOnClickListener(new LikeClickListener(this));
			holder.ivPraise = (ImageView) convertView.findViewById(R.id.mdlpiIvPraise);
			holder.tvPraiseCount = (TextView) convertView.findViewById(R.id.mdlpiTvPraiseCount);
			
			holder.llComment = (LinearLayout) convertView.findViewById(R.id.mdlpiLlComment);
			holder.llComment.setOnClickListener(new DiscussClickListener(this));
			holder.tvCommentCount = (TextView) convertView.findViewById(R.id.mdlpiTvCommentCount);
						
			convertView.setTag(holder);
		}
		else 
		{
			holder = (DynamicViewHolder) convertView.getTag();
		}
		
		final DynamicInfo dynamicInfo = dynamics.get(position);
		
		ClubInfo clubInfo = dynamicInfo.getClubInfo();
		// With no club info the header views are left as they are, so a recycled row keeps
		// whatever the previous binding set.
		if(clubInfo != null)
		{
			String url = ApiUrls.getSmallHeadUrl(clubInfo.getUserPicUrl());
			((BaseActivity)context).LoadPic(holder.imgHead, url, 
					4099, 1);
			
			holder.tvClubName.setText(clubInfo.getClubName());
		}
		
		// Type 1 shows the activity block and the registration count and hides the photo block and
		// praise. Type 2 does the reverse. Any other type leaves the visibilities as the last
		// binding set them.
		if(dynamicInfo.getDynamicType() == 1)//活动
		{
			holder.layoutActivity.setVisibility(View.VISIBLE);
			holder.llDynamic.setVisibility(View.GONE);
			holder.llRegist.setVisibility(View.VISIBLE);
			holder.llPraise.setVisibility(View.GONE);
			
			List<ActivityMemberInfo> recentActivityUserList = dynamicInfo.getRecentActivityUserList();
			// Cleared first, because a recycled row would otherwise add avatars on top of those
			// from its earlier binding.
			holder.llPersons.removeAllViews();
			if(recentActivityUserList!=null && recentActivityUserList.size()>0)
			{
		        // One LayoutParams is shared by all avatars: a square of image_size pixels with a
		        // left margin of param_blank.
		        int param_blank = context.getResources().getDimensionPixelSize(R.dimen.dp8);
		        int image_size = context.getResources().getDimensionPixelSize(R.dimen.dp22);
		        
		        LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(image_size, image_size);  
		        lParams.setMargins(param_blank, 0, 0, 0);
		        
				for(int j = 0; j < recentActivityUserList.size(); j++)
				{
					ActivityMemberInfo amInfo = recentActivityUserList.get(j);
					UserInfoVo user = amInfo.getUserInfo();
					// Members without user info are skipped, so there can be fewer avatars than
					// list entries.
					if(user != null)
					{
						String path = user.getHeadUrl();
						
						ImageView imgPerson = new ImageView(context);
						imgPerson.setScaleType(ImageView.ScaleType.FIT_CENTER);
						String url = ApiUrls.getSmallHeadUrl(path);
						((BaseActivity) context).LoadPic(imgPerson, url, 4097, 1);

						holder.llPersons.addView(imgPerson,lParams);
						// The user id is kept in the view's tag for the click listener to read.
						imgPerson.setTag(user.getUserId());
						imgPerson.setOnClickListener(new UserCenterClickListener(this));
					}
				}
				
			}
		
			ActivityInfoVo activityInfo = dynamicInfo.getActivityInfo();
			if(activityInfo != null)
			{
				String actTitle = activityInfo.getActivityName();
				holder.tvActTitle.setText(actTitle);
				
				String distance = activityInfo.getDistanceString();
				holder.tvDistance.setText(distance);
				
				String date = activityInfo.getStartDate();
				holder.tvTime.setText(date);
				
				String address = activityInfo.getActivityAddress();
				holder.tvLocation.setText("地点：" + address);
				
				int regCount = activityInfo.getClubActivityUserNum();
				// Concatenating with "" turns the int into a String, because TextView.setText(int)
				// would treat the number as a string resource id.
				holder.tvRegistCount.setText("" + regCount);
				
				int commentCount = activityInfo.getCommentNum();
				holder.tvCommentCount.setText("" + commentCount);
			}
		}
		else if(dynamicInfo.getDynamicType() == 2)//图集
		{
			holder.layoutActivity.setVisibility(View.GONE);
			holder.llDynamic.setVisibility(View.VISIBLE);
			holder.llRegist.setVisibility(View.GONE);
			holder.llPraise.setVisibility(View.VISIBLE);
			
			AtlasInfoVo atlasInfo = dynamicInfo.getAtlasInfo();
			if(atlasInfo != null)
			{
				String content = atlasInfo.getContent();
				// Null or empty text hides the caption instead of showing a blank line.
				if(content != null && !content.equals(""))
				{
					holder.tvPhotoContent.setVisibility(View.VISIBLE);
					holder.tvPhotoContent.setText(content);
				}
				else
				{
					holder.tvPhotoContent.setVisibility(View.GONE);
				}
				
				List<String> urls = atlasInfo.getPictureUrlList();
				holder.llPhoto.removeAllViews();
				if(urls != null && urls.size() > 0)
				{
					holder.llPhoto.setVisibility(View.VISIBLE);
					// Photos are square, since height is set equal to the dp95 width, and each has
					// a dp4 margin on every side.
					int width = context.getResources().getDimensionPixelSize(R.dimen.dp95);
	        		int height = width;
            		int param_margin = context.getResources().getDimensionPixelSize(R.dimen.dp4);
            		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            		params.setMargins(param_margin, param_margin, param_margin, param_margin);
					for(int i = 0; i < urls.size(); i++)
					{
						String url = urls.get(i);

						ImageView img = new ImageView(context);

						img.setScaleType(ImageView.ScaleType.FIT_XY);
						
	            		// Photos use the full image URL, whereas avatars use the small head URL.
	            		String requestUrl = ApiUrls.getImageUrl(url);
						((BaseActivity)context).LoadPic(img, requestUrl, 4100, 0);
	            		
	            		holder.llPhoto.addView(img, params);
					}
				}
				else
				{
					holder.llPhoto.setVisibility(View.GONE);
				}
				
				List<UserInfoVo> persons = atlasInfo.getPraiseUserList();
				// The same avatar row is reused for users who praised, so it is cleared again
				// here.
				holder.llPersons.removeAllViews();
				if(persons != null && persons.size() > 0)
				{
			        int param_blank = context.getResources().getDimensionPixelSize(R.dimen.dp8);
			        int image_size = context.getResources().getDimensionPixelSize(R.dimen.dp22);
			        
			        LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(image_size, image_size);  
			        lParams.setMargins(param_blank, 0, 0, 0);
			        
					for(int j = 0; j < persons.size(); j++)
					{
						UserInfoVo person = persons.get(j);
						String path = person.getHeadUrl();
						
						ImageView imgPerson = new ImageView(context);
						imgPerson.setScaleType(ImageView.ScaleType.FIT_CENTER);
						String url = ApiUrls.getSmallHeadUrl(path);
						((BaseActivity) context).LoadPic(imgPerson, url, 4097, 1);

						holder.llPersons.addView(imgPerson,lParams);
						imgPerson.setTag(person.getUserId());
						// Praise avatars get UserCenterClickListener2, while activity members get
						// UserCenterClickListener.
						imgPerson.setOnClickListener(new UserCenterClickListener2(this));
					}
				}
				
				int praiseCount = atlasInfo.getPraiseNum();
				holder.tvPraiseCount.setText("" + praiseCount);
				
				int commentCount = atlasInfo.getCommentNum();
				holder.tvCommentCount.setText("" + commentCount);
			}
		}
		
		/**
		 * 记录标题栏视图对应的条目数据，供点击标题时查找
		 */
		DynamicViewTag tag = new DynamicViewTag();
		tag.holder = holder;
		tag.info = dynamicInfo;
		// Registered after binding for every type, so the title click handler always sees this
		// row's latest entry.
		this.viewTagMap.put(holder.layoutTitle, tag);
		
		return convertView;
	}
	
}
