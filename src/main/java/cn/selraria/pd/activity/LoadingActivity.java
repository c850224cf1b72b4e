/*
 * Shows the pre-login guide: one LoadingFragment per image in GUIDE_IMAGES, paged by a ViewPager.
 * The login button opens LoginActivity and finishes this screen, so back does not return to the
 * guide.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.LoadingFragmentAdapter;
import cn.selraria.pd.fragment.LoadingFragment;

import java.util.ArrayList;

/**
 * The guide shown before login: a pager of pictures and the way on to LoginActivity.
 */
public class LoadingActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * The array order is the page order; adding an id adds a page.
	 */
	private static final int[] GUIDE_IMAGES = { R.raw.loading_1, R.raw.loading_2, R.raw.loading_3 };

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_loading);
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		for (int image : GUIDE_IMAGES) {
			pages.add(new LoadingFragment(image));
		}
		LoadingFragmentAdapter adapter = new LoadingFragmentAdapter(getSupportFragmentManager());
		// The adapter pages through the fragments in the order of the list built above.
		adapter.setFragments(pages);
		((ViewPager) findViewById(R.id.pager)).setAdapter(adapter);
		findViewById(R.id.loading_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
