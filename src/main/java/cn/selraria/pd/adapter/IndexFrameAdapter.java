/*
 * Serves a pager its pages from a fragment list and optional titles, both set after construction.
 */
package cn.selraria.pd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class IndexFrameAdapter extends FragmentPagerAdapter{
	
	// 首页的
	private ArrayList<Fragment> fragments;
	// 标题
	private String[] titles;
	
	public ArrayList<Fragment> getFragments() {
		return fragments;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}
	
	public String[] getTitles() {
		return titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public IndexFrameAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Unlike titles, fragments has no null guard, so setFragments must be called before the
		// pager first asks for a count or an item.
		return  fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// A null titles array falls back to the default title. Otherwise the array needs an entry
		// for each page.
		return (titles != null) ? titles[position] :  super.getPageTitle(position);
	}

}
