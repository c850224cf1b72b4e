/*
 * Serves a pager its pages and, for the page indicator, one icon per page. Page titles are always
 * empty.
 */
package cn.selraria.pd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class PersonFramAdapter extends FragmentPagerAdapter implements IconPagerAdapter{
	
	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;
	
	private ArrayList<Integer> pageIds;
	
	public ArrayList<Integer> getPageIds() {
		return pageIds;
	}

	public void setPageIds(ArrayList<Integer> pageIds) {
		this.pageIds = pageIds;
	}

	public ArrayList<Fragment> getFragments() {
		return fragments;
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	public PersonFramAdapter(FragmentManager fm) {
		super(fm);
		fragmentManager=fm;
	}

	@Override
	public Fragment getItem(int position) {
		return (fragments == null) ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return (fragments != null) ? fragments.size() : 0;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public int getIconResId(int position) {
		// pageIds must be set, with an entry for each page, before the indicator asks. The Integer
		// is unboxed to a resource id.
		return pageIds.get(position);
	}
	
	@Override    
    public int getItemPosition(Object   object)   
    {   
        // POSITION_NONE tells the pager that every page may have changed, so notifyDataSetChanged
        // makes it drop and re-add all pages rather than keep the old ones in place.
        return POSITION_NONE;   
    }
}
