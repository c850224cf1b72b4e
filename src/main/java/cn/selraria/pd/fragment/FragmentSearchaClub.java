/*
 * Runs a club search screen with two lists that share one spot. A plain list of sport names from
 * ChoiceLikeActivity.SPORT_NAMES shows first. A pull-to-refresh result list is driven by
 * ClubSearchAdapter. searchClub swaps to the result list, builds a SendClubSearchClub request,
 * hands it to the adapter through a SearchClubCallback and sets the list refreshing. reload swaps
 * back and clears the results. onCreateView must run before the other methods, since each of them
 * uses the views it looks up.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ChoiceLikeActivity;
import cn.selraria.pd.adapter.ClubSearchAdapter;
import cn.selraria.pd.remote.request.SendClubSearchClub;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentSearchaClub extends Fragment {

	/**
	 * Only one of defaultList and resultList is visible at a time, because showDefaultList and
	 * showResultList each set both.
	 */
	public ListView defaultList;
	public PullToRefreshListView resultList;
	public ArrayAdapter<String> defaultAdapter;
	ClubSearchAdapter clubSearchAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_club, null);
		defaultList = (ListView) view.findViewById(R.id.id_search_club_defualt);
		resultList = (PullToRefreshListView) view
				.findViewById(R.id.id_search_list);

		clubSearchAdapter = new ClubSearchAdapter(getActivity(), resultList,
				inflater);

		defaultAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.adapter_search_club_defualt_item,
				ChoiceLikeActivity.SPORT_NAMES);
		defaultList.setAdapter(defaultAdapter);
		defaultList.setOnItemClickListener(new SearchClubItemClickListener(this));

		// The adapter is bound before showDefaultList hides the result list, so the list is wired
		// up while hidden.
		clubSearchAdapter.bindAdapter();
		showDefaultList();

		return view;
	}

	public void reload() {
		showDefaultList();
		clubSearchAdapter.clearItems();
	}

	/**
	 * Only the first search after a reload switches lists. Later searches keep the result list up
	 * and replace the adapter's request.
	 */
	public void searchClub(String name, Integer sportTypeId) {
		if (defaultList.getVisibility() == View.VISIBLE) {
			showResultList();
		}
		SendClubSearchClub send = new SendClubSearchClub();
		send.setClubName(name);
		send.setSportTypeId(sportTypeId);
		// The callback carries both the request's action and the request itself. Passing it to the
		// adapter replaces any earlier search before the refresh state is set.
		ResponseCallback callback = new SearchClubCallback(this, send.action);
		callback.setRequest(send);
		clubSearchAdapter.setRequest(callback);
		resultList.setRefreshing(true);
	}

	public void showDefaultList() {
		resultList.setVisibility(View.GONE);
		defaultList.setVisibility(View.VISIBLE);
	}

	public void showResultList() {
		resultList.setVisibility(View.VISIBLE);
		defaultList.setVisibility(View.GONE);
	}
}
