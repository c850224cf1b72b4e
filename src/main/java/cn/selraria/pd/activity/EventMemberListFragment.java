/*
 * Shows the members of one event in a pull-to-refresh list. The event id comes from the fragment
 * arguments. onCreateView builds a MemberListAdapter2 over the inflated list and gives it
 * requestCallback as its loader, already holding EventMemberParams for that event with no last id.
 * It then starts the list refreshing.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.ResponseCallback;
import callback.ClubMemberCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.MemberListAdapter2;
import cn.selraria.pd.remote.request.EventMemberParams;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 成员列表
 *
 */
public class EventMemberListFragment extends EventActivityMemberFragment {

	private ClubMemberCallback memberFilter;

	private boolean showAll;

	StringBuffer buffer;
	
	MemberListAdapter2 adapter = null; // 活动成员列表适配器

	/**
	 * Built with the fragment and the code 32770; onCreateView gives it its request before the
	 * adapter receives it.
	 */
	ResponseCallback requestCallback = new EventMemberListCallback(this, 32770); // 请求活动成员列表
	
	private long activityId;				// 活动ID
	TextView titleView;
	public EventMemberListFragment() {
	}

	/**
	 * Stores the id and title view it is given, but onCreateView later replaces activityId with
	 * the value from the arguments and passes titleView through hostTitle.
	 */
	public EventMemberListFragment(long activityId,TextView titleView) {
		this.activityId = activityId;
		this.titleView = titleView;
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// The host also puts activityId in the arguments, where a restored fragment finds it.
		activityId = getArguments().getLong("activityId");
		titleView = hostTitle(titleView);
		listView = (PullToRefreshListView) inflater.inflate(R.layout.club_detail_event, container, false);

		adapter = new MemberListAdapter2(EventMemberListFragment.this.getActivity(), listView, inflater,activityId, memberFilter,showAll);
		EventMemberParams params = new EventMemberParams();
		params.setActivityId(activityId);
		params.setLastId(null);
		
		// setRequest runs before setLoader and bindAdapter, so the callback already carries the
		// event params when the adapter takes it.
		requestCallback.setRequest(params);
		adapter.setLoader(requestCallback);

		adapter.bindAdapter();
		Log.e("1", "EventMemberListFragment activityId:"+activityId);
		listView.setRefreshing(true);

		return listView;
	}

}
