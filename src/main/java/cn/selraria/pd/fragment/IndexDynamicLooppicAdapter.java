/*
 * Supplies the image pages of an endlessly looping picture carousel built from recommendation
 * records. getCount reports Integer.MAX_VALUE, and getView maps each position back into the list
 * by modulo, so scrolling never runs out while the list is non-empty. setData replaces the list.
 * Each picture loads through one ImageLoader that is configured in the constructor. Tapping a
 * picture calls openAd, which either opens a web page or posts a lookup and starts a detail screen
 * once a record comes back.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.index.IndexRecommendInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.activity.WebViewActivity;
import cn.selraria.pd.remote.URLRecord;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendActivityGetActivityInfo;
import cn.selraria.pd.remote.request.SendClubGetClubInfo;
import cn.selraria.pd.remote.response.ResultActivityGetActivityInfo;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;

import image.ImageLoader;
import image.ImageLoaderHelper;
import image.DisplayOptions;
import image.ImageLoadFailure;
import image.ImageLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class IndexDynamicLooppicAdapter extends BaseAdapter {

	/**
	 * This is an owned copy that is never null, because setData clears and refills it instead of
	 * swapping the reference.
	 */
	private List<IndexRecommendInfoVo> datas = new ArrayList<IndexRecommendInfoVo>();
	private Context context;
	private LayoutInflater inflater;
	
	private ImageLoader bitmapUtils;
	private DisplayOptions bigPicDisplayConfig;
	
	public IndexDynamicLooppicAdapter(Context context) {
		this.context = context;
		this.inflater=LayoutInflater.from(this.context);
		bitmapUtils=new ImageLoader(context);
		bitmapUtils.configThreadPoolSize(5);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		bigPicDisplayConfig=new DisplayOptions();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the memory
		// of each large picture but drops alpha.
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		// Decoded bitmaps are capped at the screen size.
		bigPicDisplayConfig.setBitmapMaxSize(ImageLoaderHelper.getScreenSize(context));
	}
	
	/**
	 * Copies the given records into the list. Null or empty input leaves it empty, and getView
	 * then binds no picture.
	 */
	public void setData(List<IndexRecommendInfoVo> data) {
		datas.clear();
		if(data!=null&&!data.isEmpty()){
			datas.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// This is a virtual count, and getView turns each position into a real index by modulo.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a record, and getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder=null;
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.near_advertising, null);
			hoder.img=(ImageView)convertView.findViewById(R.id.ad_image);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder)convertView.getTag();
		}
		// Guards the modulo below, which would throw ArithmeticException on an empty list.
		if(datas.size()>0){
			// Example: with 3 records, position 7 gives 7 % 3 = 1, the second record.
			IndexRecommendInfoVo info=datas.get(position%datas.size());
			bitmapUtils.display(hoder.img,URLRecord.getPicUrl(info.getPictureUrl()),bigPicDisplayConfig,new CustomBitmapLoadCallBack(hoder.img));
			// The record rides on the view's tag, so the click handler reads the record bound now,
			// even after the page is recycled.
			hoder.img.setTag(info);
			hoder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IndexRecommendInfoVo info=(IndexRecommendInfoVo)v.getTag();
					openAd(info);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Type 5 opens aboutContent as a web address titled with showMessage. Types 1 and 2 parse
	 * aboutContent as an activity or club id, and Long.valueOf throws NumberFormatException for
	 * text that is not a whole number. A null type or any other value does nothing.
	 */
	private void openAd(IndexRecommendInfoVo info){
		if(info
				.getIndexRecommendType()!=null){
			if(info.getIndexRecommendType()==5){
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("web_title", info.getShowMessage());
				intent.putExtra("web_url", info.getAboutContent());
				context.startActivity(intent);
			}else if(info.getIndexRecommendType()==1){
				searchActivity(Long.valueOf(info.getAboutContent()));
			}else if(info.getIndexRecommendType()==2){
				searchClub(Long.valueOf(info.getAboutContent()));
			}
		}
	}

	class ViewHoder{
		ImageView img;
		
	}
	
	/**
	 * Posts a club lookup. On a non-null response with a non-empty club list, it passes the first
	 * club to ClubDetailActivity with is_result set to false.
	 */
	private void searchClub(long clubId) {
		SendClubGetClubInfo send=new SendClubGetClubInfo();
		send.setClubId(clubId);
		XUtilsCallBackListener listener=new XUtilsCallBackListener(send.action) {
			@Override
			public void refreshUI(Object object) {
				if (object != null) {
					ResultClubGetClubInfo result = (ResultClubGetClubInfo) object;
					if (result.contents.clubInfoList != null
							&& !result.contents.clubInfoList.isEmpty()) {
						ClubInfoVo clubInfo = result.contents.clubInfoList.get(0);
						Intent intent = new Intent(context,ClubDetailActivity.class);
						intent.putExtra("is_result", false);
						intent.putExtra("club_info",clubInfo);
						context.startActivity(intent);
					}
				}
			}
		};
		listener.setShowDialog(true);
		listener.setShowToast(true);
		XUtilsHttpUtil.doPostHttpRequest(context, send, listener);
	}
	
	/**
	 * Follows the same request-then-open path for an activity. It passes the first activity, its
	 * id and its club info to ClubEventDetailActivity, and a null contents or an empty list starts
	 * nothing.
	 */
	private void searchActivity(long activityId){
		SendActivityGetActivityInfo send=new SendActivityGetActivityInfo();
		send.setActivityId(activityId);
		XUtilsCallBackListener listener=new XUtilsCallBackListener(send.action) {
			@Override
			public void refreshUI(Object object) {
				if (object != null) {
					ResultActivityGetActivityInfo result = (ResultActivityGetActivityInfo) object;
					if (result.contents != null) {
						ArrayList<ActivityInfoVo> activits = result.contents.activityInfoList;
						if (activits != null  && !activits.isEmpty()){
							Intent intent = new Intent(context,ClubEventDetailActivity.class);
							intent.putExtra("activity_info", activits.get(0));
							intent.putExtra("activity_id", activits.get(0).getActivityId());
							intent.putExtra("club_info", activits.get(0).getClubInfoVo());
							context.startActivity(intent);
						} 
					}
				}
			}
		};
		listener.setShowDialog(true);
		listener.setShowToast(true);
		XUtilsHttpUtil.doPostHttpRequest(context, send, listener);
	}

	/**
	 * Binds load results to the ImageView given at construction: the bitmap on success and the
	 * black color resource on failure. Progress updates only reach the base class.
	 */
	class CustomBitmapLoadCallBack extends ImageLoadCallback<ImageView>{
		private ImageView img;
		public CustomBitmapLoadCallBack(ImageView img){
			this.img=img;
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, DisplayOptions config,
				ImageLoadFailure from) {
			super.onLoadCompleted(container, uri, bitmap, config, from);
			img.setImageBitmap(bitmap);
		}

		@Override
		public void onLoadFailed(ImageView container, String uri,
				Drawable drawable) {
			super.onLoadFailed(container, uri, drawable);
			img.setImageResource(R.color.black);
		}

		@Override
		public void onLoading(ImageView container, String uri,
				DisplayOptions config, long total, long current) {
			super.onLoading(container, uri, config, total, current);
			
		}
		
	}
}
