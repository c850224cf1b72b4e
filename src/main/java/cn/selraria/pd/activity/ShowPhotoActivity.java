/*
 * Shows a swipeable viewer of full-size photos. initView reads the photo URL list and the start
 * position from the intent, wraps each URL in a ShowPhotoFragment, gives them to a
 * ShowPhotoAdapter and opens the pager at that position.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ShowPhotoAdapter;
import cn.selraria.pd.fragment.ShowPhotoFragment;
import cn.selraria.pd.util.ShowPhotoViewPager;

import java.util.ArrayList;

// 描述：显示大图列表
public class ShowPhotoActivity extends BaseFragmentActivity {
	
	public static final String EXTRA_POSITION = "position";
	public static final String EXTRA_URL = "url";
	private ArrayList<String> photoUrls;
	private ShowPhotoViewPager photoPager;

	@Override
	public void initView(Bundle bundle) {
		this.setContentView(R.layout.activity_shhow_big_photo);
		// Uses the same key as EXTRA_POSITION, and defaults to the first photo.
		int selectChild = getIntent().getIntExtra("position", 0);
		photoUrls = getIntent().getStringArrayListExtra(EXTRA_URL);

		photoPager = (ShowPhotoViewPager) findViewById(R.id.vPager);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		for (String photoId : photoUrls) {
			ShowPhotoFragment fragment = new ShowPhotoFragment(photoId);
			fragments.add(fragment);
		}
		photoPager.setAdapter(new ShowPhotoAdapter(getSupportFragmentManager(), fragments));
		// The offscreen limit equals the photo count, so every page stays alive once created
		// instead of being rebuilt on each swipe.
		photoPager.setOffscreenPageLimit(photoUrls.size());
		photoPager.setCurrentItem(selectChild);
	}
}
