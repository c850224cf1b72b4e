/*
 * Pages are backed by a fragment list the caller builds; position n shows the list's nth fragment.
 */
package cn.selraria.pd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page per photo fragment, in the given order.
 */
public class ShowPhotoAdapter extends FragmentStatePagerAdapter {
	private final ArrayList<Fragment> fragments;

	public ShowPhotoAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The list is kept as given, so later changes need notifyDataSetChanged to reach the
		// pager.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
