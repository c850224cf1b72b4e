/*
 * Builds the index page: search and add-friend buttons plus a ViewPager of two child pages,
 * IndexDynamic then IndexAdFragment. The pages are served by IndexFrameAdapter with matching
 * titles. An icon tab indicator and an underline indicator both follow the pager, the tab
 * indicator passing page changes on to the underline one. Activity results are forwarded to the
 * IndexDynamic page through refreshOnResult.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import analytics.Analytics;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.IndexFrameAdapter;
import cn.selraria.pd.util.DensityUtil;

import com.viewpagerindicator.IconTabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

public class Page1Fragment extends Fragment{
	private ArrayList<Fragment> fragments;
	private Fragment dynamicFragment;
	private Fragment secondaryFragment;
	private IndexFrameAdapter frameAdapter;
	private ViewPager viewPager;
	private IconTabPageIndicator tabIndicator;
	private UnderlinePageIndicatorEx underlineIndicator;
	private Button actionButton;
	private IndexAdFragment adFragment;
	
	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_page, container, false);
		view.findViewById(R.id.fragment_index_search).setOnClickListener(new SearchClickListener(this));
		view.findViewById(R.id.fragment_index_add_friend).setOnClickListener(new AddFriendClickListener(this));
		
		// Fragments and titles are handed to the adapter as separate lists, so their order must
		// line up index by index.
		fragments = new ArrayList<Fragment>();
		String[] titles = {
				"\u53d1\u73b0",
				"\u63a8\u8350"
		};
		dynamicFragment = new IndexDynamic();
		fragments.add(dynamicFragment);
		adFragment = new IndexAdFragment();
		fragments.add(adFragment);

		// getFragmentManager is the manager this fragment itself lives in, so the pages are added
		// there rather than to a child manager.
		frameAdapter = new IndexFrameAdapter(getFragmentManager());
		frameAdapter.setFragments(fragments);
		frameAdapter.setTitles(titles);
		viewPager = (ViewPager)view.findViewById(R.id.indexpager);
		viewPager.setAdapter(frameAdapter);
		viewPager.setOffscreenPageLimit(0);
		
		tabIndicator = (IconTabPageIndicator) view.findViewById(R.id.index_tab_indicator);
		tabIndicator.setViewPager(viewPager);
		// The last argument is 7dp converted to pixels for the current screen density.
		tabIndicator.setTabColors(getResources().getColor(R.color.white),Color.WHITE, DensityUtil.dip2px(getActivity(), 7.0F));
		underlineIndicator = (UnderlinePageIndicatorEx) view.findViewById(R.id.index_underline_indicator);
		underlineIndicator.setViewPager(viewPager);
		underlineIndicator.setFades(false);
		// The tab indicator takes the pager's page listener slot, so the underline indicator gets
		// page changes through it.
		tabIndicator.setOnPageChangeListener(underlineIndicator);
		return view;
	}

	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void refresh(){
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// dynamicFragment is set only in onCreateView, so results that arrive before then are not
		// forwarded.
		if(dynamicFragment != null){
			((IndexDynamic)dynamicFragment).refreshOnResult(requestCode,resultCode,data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("Page1Fragment");
	}
    
	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("Page1Fragment");
	}
}
