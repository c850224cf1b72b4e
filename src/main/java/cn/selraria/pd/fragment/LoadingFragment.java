/*
 * Shows a single image as the background of the layout's ImageView and reports page start and end
 * to Analytics. The image is decoded from the raw resource whose id is stored in the arguments.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import analytics.Analytics;
import cn.selraria.pd.R;

public class LoadingFragment extends Fragment {
	private int imageIndex;
	/**
	 * Android needs a no-argument constructor to recreate a fragment, and then the id comes only
	 * from the arguments.
	 */
	public LoadingFragment() {
	}

	/**
	 * imageIndex is a raw resource id, later passed to openRawResource. It is also kept in the
	 * arguments, for a fragment that the system restores.
	 */
	public LoadingFragment(int imageIndex){
		super();
		this.imageIndex = imageIndex;
		Bundle args = new Bundle();
		args.putInt("imageIndex", imageIndex);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The id is read from the arguments rather than the field, so fragments rebuilt through
		// the empty constructor still get it.
		imageIndex = getArguments().getInt("imageIndex");
		View    view = inflater.inflate(R.layout.view_loading_viewpager_item, null);	
		ImageView image =(ImageView) view.findViewById(R.id.viewpager_item_img);
		image.setBackground(new BitmapDrawable(decodeImage(getActivity(),imageIndex)));
		return view;
	}
	
	public Bitmap decodeImage(Context ctx, int resId){
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		// RGB_565 halves per-pixel memory and drops alpha. inPurgeable and inInputShareable let
		// older platforms release decoded pixels and keep a reference to the input.
		options.inPreferredConfig = Bitmap.Config.RGB_565; 
		options.inPurgeable = true; 
		options.inInputShareable = true; 
		return BitmapFactory.decodeStream(ctx.getResources().openRawResource(resId), null, options);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("LoadingFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("LoadingFragment");
	}
}
