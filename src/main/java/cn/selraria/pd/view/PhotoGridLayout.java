/*
 * Lays out photo thumbnails as a grid of equal squares and opens a full-screen viewer when one is
 * tapped. Each load method removes the current children and adds one ImageView per picture URL
 * showing the small-picture variant. It also records the original URLs in pictureUrls, using the
 * child index as the view's tag. onMeasure fixes the column count and square size that onLayout
 * then uses, so layout relies on a prior measure pass.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.api.ApiUrls;
import image.ImageLoader;
import cn.zendavan.base.domain.vo.activity.AtlasUserMerge;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ShowPhotoActivity;
import cn.selraria.pd.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridLayout extends ViewGroup {
	
	private int maxWidth = 0;
	/**
	 * verMargin is used as the gap between columns and horMargin as the gap between rows and above
	 * the first row.
	 */
	private int verMargin = 0;
	private int horMargin = 0;
	private int itemSize = 0;
	private int columns = 3;
	private ImageLoader imageLoader = ToastUtil.getImageLoader(getContext());
	ArrayList<String>  pictureUrls = new ArrayList<String>();
	
	public PhotoGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxWidth = context.getResources()
				.getDimensionPixelSize(R.dimen.photo_grid_max_width);
		verMargin = context.getResources().getDimensionPixelSize(
				R.dimen.photo_grid_ver_margin);
		horMargin = context.getResources().getDimensionPixelSize(
				R.dimen.photo_grid_hor_margin);
	}

	public PhotoGridLayout(Context context) {
		this(context, null);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		if (count == 0) {
			return;
		}

		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int adjustWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
		// Four photos use two columns, giving a 2x2 block; every other count uses three.
		columns = 3;
		if (count == 4) {
			columns = 2;
		}
		// Example: 720px of usable width, three columns and a 10px column gap give (720 - 20) / 3
		// = 233px, which is then capped at maxWidth.
		itemSize = (adjustWidth - (columns - 1) * verMargin) / columns;
		if (itemSize > maxWidth) {
			itemSize = maxWidth;
		}

		// Rows round up: 5 photos in 3 columns take 2 rows, so with 233px squares and a 10px row
		// gap the height is (233 + 10) * 2 + 10 = 496.
		int rows = count / columns + (count % columns > 0 ? 1 : 0);
		int measuredHeight = (itemSize + horMargin) * rows + horMargin;
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}

		int startX = getPaddingLeft();
		for (int i = 0; i < count; i++) {
			int childRow = i / columns;
			int childColumn = i % columns;
			int left = startX + childColumn * (itemSize + verMargin);
			// The top offset starts at horMargin and ignores top padding, matching the height
			// computed in onMeasure.
			int top = horMargin + childRow * (itemSize + horMargin);
			int right = left + itemSize;
			int bottom = top + itemSize;
			View child = getChildAt(i);
			child.layout(left, top, right, bottom);
		}
	}
	
	public void loadAtlasInfo(AtlasInfoVo atlasInfo){
		removeAllViews();
		if (atlasInfo == null || atlasInfo.getPictureUrlList() == null
				|| atlasInfo.getPictureUrlList().size() == 0) {
			return;
		}
		pictureUrls.clear();
		for (int i = 0; i < atlasInfo.getPictureUrlList().size(); i++) {
			ImageView view = new ImageView(getContext());
			String url = ApiUrls.getSmallPicUrl(atlasInfo
					.getPictureUrlList().get(i));
			imageLoader.display(view, url);
			pictureUrls.add(atlasInfo.getPictureUrlList().get(i));
			// The tag is the index into pictureUrls that the click listener sends as the viewer's
			// start position.
			view.setTag(i);
			view.setOnClickListener(photoClickListener);
			addView(view);
		}
	}
	
	/**
	 * UserActivity, its atlas info and its URL list must all be non-null here, and these
	 * thumbnails get no click listener, so tapping them opens nothing.
	 */
	public void loadAtlasUserActivity(Context context, AtlasUserActivityMergeVo UserActivity){
		removeAllViews();
		LayoutInflater m_Inflater = LayoutInflater.from(context);
		List<String> pictureUrlList = UserActivity.getAtlasInfo().getPictureUrlList();
		pictureUrls.clear();
		for(int i = 0; i < pictureUrlList.size(); i++){
			ImageView view = new ImageView(getContext());
			String url = ApiUrls.getSmallPicUrl(pictureUrlList.get(i));
			imageLoader.display(view, url);
			pictureUrls.add(pictureUrlList.get(i));
			view.setTag(i);
			addView(view);
		}
	}
	
	public void loadAtlasUserMerge(AtlasUserMerge atlasUserMerge){
		removeAllViews();
		if (atlasUserMerge == null || atlasUserMerge.pictureUrlList == null
				|| atlasUserMerge.pictureUrlList.size() == 0) {
			return;
		}
		pictureUrls.clear();
		for (int i = 0; i < atlasUserMerge.pictureUrlList.size(); i++) {
			ImageView view = new ImageView(getContext());
			String url = ApiUrls.getSmallPicUrl((atlasUserMerge.pictureUrlList.get(i)));
			imageLoader.display(view, url);
			pictureUrls.add(atlasUserMerge.pictureUrlList.get(i));
			view.setTag(i);
			view.setOnClickListener(photoClickListener);
			addView(view);
		}
	}
	
	public void addPhotoView(View view){
		int i = getChildCount();
		// With nine children the last one is dropped and the new view is appended at the end. With
		// one to eight it is inserted just before the current last child, so with 3 children it
		// lands at index 2. With none, nothing is added.
		if(i == 9){
			removeViewAt(i-1);
			addView(view);
		}else if(i > 0){
			addView(view, i-1);
			this.invalidate();
		} 
	}
	
	View.OnClickListener photoClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!pictureUrls.isEmpty()) {
				// The tag goes through String.valueOf because the load methods store it as a boxed
				// Integer.
				int position = Integer.valueOf(String.valueOf(v.getTag()));
				Intent intent = new Intent(getContext(),
						ShowPhotoActivity.class);
				intent.putExtra("position", position);
				intent.putStringArrayListExtra("url", pictureUrls);
				getContext().startActivity(intent);
			}
		}
	};
}
