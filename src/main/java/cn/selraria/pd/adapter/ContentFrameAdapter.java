/*
 * Serves a pager its pages from a fragment list and optional titles, both set after construction.
 * With no list set, it reports zero pages.
 */
package cn.selraria.pd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 内容的
 */
public class ContentFrameAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments;
	private String[] titles;
	
	
	public String[] getTitles() {
		return titles;
	}

	public ArrayList<Fragment> getFragments() {
		return fragments;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}
	
	public void setTitles(String[] titles){
		this.titles = titles;
	}

	public ContentFrameAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// A null list gives no item, and getCount returns 0, so the pager asks for none.
		return (fragments == null) ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return (fragments != null) ? fragments.size() : 0;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// titles needs an entry for every page position. With no titles, the default PagerAdapter
		// title, null, is used.
		return (titles != null) ? titles[position] : super.getPageTitle(position);
	}
}
