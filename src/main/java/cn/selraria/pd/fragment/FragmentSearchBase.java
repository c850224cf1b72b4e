/*
 * Search page base with two alternative lists: a plain list of sport names and a pull-to-refresh
 * result list, of which only one is visible at a time. listView and pullListView are not assigned
 * here, so they must be set before setupList or any show method runs.
 */
package cn.selraria.pd.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.ChoiceLikeActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentSearchBase extends Fragment{
	
	public ListView listView;
	public ArrayAdapter<String> adapter;
	public int selectedIndex = -1;
	
	public PullToRefreshListView pullListView;
	
	public void setupList(){
		// Fills the plain list from ChoiceLikeActivity.SPORT_NAMES; item clicks go to
		// SearchItemClickListener.
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.adapter_search_club_defualt_item, ChoiceLikeActivity.SPORT_NAMES);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	
	public void showList(){
		pullListView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	public void showPullList(){
		pullListView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * The default state is the plain list with the result list hidden.
	 */
	public void showDefault(){
		showList();
	}
}
