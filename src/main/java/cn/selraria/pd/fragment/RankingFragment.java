/*
 * Shows a club ranking for one sport in a pull-to-refresh list. onCreateView builds a
 * ClubRankingAdapter whose loader is a SendClubRank request for sportTypeId wrapped in a
 * RankingCallback, and onViewCreated starts a refresh once the view exists. Resume and pause
 * report the page to Analytics.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ResponseCallback;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ClubRankingAdapter;
import cn.selraria.pd.remote.request.SendClubRank;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import analytics.Analytics;

/**
 * 俱乐部排名
 * 
 * 
 */
public class RankingFragment extends Fragment {

	ClubRankingAdapter adapter;
	PullToRefreshListView listView;
	private int sportTypeId;
	
	public RankingFragment() {
	}
	/**
	 * sportTypeId is also kept in the arguments, for a fragment that the system restores.
	 */
	public RankingFragment(int sportTypeId) {
		this.sportTypeId = sportTypeId;
		Bundle args = new Bundle();
		args.putInt("sportTypeId", sportTypeId);
		setArguments(args);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fragment made with the no-argument constructor has no arguments and keeps sportTypeId
		// at 0.
		if (getArguments() != null) {
			sportTypeId = getArguments().getInt("sportTypeId");
		}
		View view = inflater.inflate(R.layout.club_ranking_fragment, null);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.club_ranking_list);
		adapter = new ClubRankingAdapter(getActivity(), listView, inflater);
		// The loader must be set before bindAdapter.
		adapter.setLoader(createRankRequest());
		adapter.bindAdapter();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//主动刷新
		listView.setRefreshing(true);
	}

	/**
	 * The callback is built with the request's action and then given the request itself, so it
	 * carries the query for sportTypeId; the id must be read from the arguments before this runs.
	 */
	private ResponseCallback createRankRequest() {
		SendClubRank rankRequest = new SendClubRank();
		rankRequest.setSportTypeId(sportTypeId);
		ResponseCallback callback = new RankingCallback(this, rankRequest.action);
		callback.setRequest(rankRequest);
		return callback;
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("RankingFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("RankingFragment");
	};
}
