/*
 * Shows club rankings as one page per sport in a ViewPager, with an icon tab strip and an
 * underline indicator. Each page is a RankingFragment for one sport type id taken from
 * ChoiceLikeActivity's arrays, and a ContentFrameAdapter serves the pages through the child
 * fragment manager. Everything is built in initViews when the view is inflated.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.ChoiceLikeActivity;
import cn.selraria.pd.adapter.ContentFrameAdapter;
import cn.selraria.pd.util.DensityUtil;

import com.viewpagerindicator.IconTabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

public class ClubRankingFragment extends Fragment {


    private ContentFrameAdapter adapter;
    private ArrayList<Fragment> fragments;
    private ViewPager pager;
    private IconTabPageIndicator tabIndicator;
    private UnderlinePageIndicatorEx underlineIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_club_ranking, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        fragments = new ArrayList<Fragment>();
        // The loop count comes from SPORT_NAMES, and SPORT_TYPE_IDS is indexed with the same i, so
        // the id array must be at least as long as the names array.
        for (int i = 0; i < ChoiceLikeActivity.SPORT_NAMES.length; i++) {
            fragments.add(new RankingFragment(ChoiceLikeActivity.SPORT_TYPE_IDS[i]));
        }
        // The child fragment manager keeps the page fragments nested under this fragment, not
        // under the activity.
        adapter = new ContentFrameAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        // The titles come from the same SPORT_NAMES array as the loop, so tab i labels the page
        // for SPORT_TYPE_IDS[i].
        adapter.setTitles(ChoiceLikeActivity.SPORT_NAMES);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // ViewPager does not accept a limit below 1 and uses 1 instead, so the pages next to the
        // current one are still kept.
        pager.setOffscreenPageLimit(0);
        tabIndicator = (IconTabPageIndicator) view.findViewById(R.id.tab_indicator);
        tabIndicator.setViewPager(pager);
        // The tab indicator gets the blue_1 and color_text_1 colours and 6dp, which is converted
        // to pixels for the current screen density.
        tabIndicator.setTabColors(getResources().getColor(R.color.blue_1),
                getResources().getColor(R.color.color_text_1),
                DensityUtil.dip2px(getActivity(), 6.0F));
        underlineIndicator = (UnderlinePageIndicatorEx) view
                .findViewById(R.id.underline_indicator);
        underlineIndicator.setViewPager(pager);
        underlineIndicator.setFades(false);
        // The underline indicator becomes the listener the tab indicator reports page changes to,
        // so the underline follows the pages together with the tabs.
        tabIndicator.setOnPageChangeListener(underlineIndicator);
    }

}
