/*
 * Serves the launcher pager its pages from a fragment list set after construction. With no list
 * set, it reports zero pages and returns no item.
 */
package cn.selraria.pd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * launcher页面adapter
 */
public class LoadingFragmentAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments;
	
	
	public LoadingFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public ArrayList<Fragment> getFragments() {
		return fragments;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Positions index the list directly, so position must stay below getCount.
		return (fragments == null) ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return (fragments != null) ? fragments.size() : 0;
	}

}
