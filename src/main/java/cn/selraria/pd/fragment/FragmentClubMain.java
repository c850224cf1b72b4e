/*
 * Hosts two swipeable pages: a FragmentClub for the signed-in user's clubs and a
 * ClubRankingFragment. Titles are matched to pages by position. A tab indicator and an underline
 * indicator both follow the ViewPager. Clicks on the search button go to
 * ClubMainSearchClickListener.
 */
package cn.selraria.pd.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ContentFrameAdapter;
import cn.selraria.pd.util.DensityUtil;

import com.viewpagerindicator.IconTabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

public class FragmentClubMain extends Fragment {
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private ContentFrameAdapter pagerAdapter;
	private IconTabPageIndicator tabIndicator;
	private UnderlinePageIndicatorEx underlineIndicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_club_main, null);
		v.findViewById(R.id.fragment_club_search).setOnClickListener(new ClubMainSearchClickListener(this));
		initViews(v);
		return v;
	}

	private void initViews(View v) {
		fragments = new ArrayList<Fragment>();

		// The titles must stay in the same order as the fragments added below.
		String[] titles = new String[] { "俱乐部", "排行" };

		// Created without a user id, so it resolves to the signed-in user's own clubs.
		FragmentClub cb = new FragmentClub();
		fragments.add(cb);

		ClubRankingFragment cr = new ClubRankingFragment();
		fragments.add(cr);

		pagerAdapter = new ContentFrameAdapter(getFragmentManager());
		pagerAdapter.setFragments(fragments);
		pagerAdapter.setTitles(titles);

		viewPager = (ViewPager) v.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// ViewPager raises any limit below 1 to its default of 1, so the neighbouring page is
		// still kept alive.
		viewPager.setOffscreenPageLimit(0);

		tabIndicator = (IconTabPageIndicator) v.findViewById(R.id.tab_indicator);
		tabIndicator.setViewPager(viewPager);

		// Takes the colours from the white resource and Color.WHITE, and converts the size from 7
		// dp to pixels for this screen.
		tabIndicator.setTabColors(getResources().getColor(R.color.white),
				Color.WHITE, DensityUtil.dip2px(getActivity(), 7));

		underlineIndicator = (UnderlinePageIndicatorEx) v
				.findViewById(R.id.underline_indicator);
		underlineIndicator.setViewPager(viewPager);
		underlineIndicator.setFades(false);
		// Page changes that reach the tab indicator are passed on to the underline indicator, so
		// the two move together.
		tabIndicator.setOnPageChangeListener(underlineIndicator);
	}
}
