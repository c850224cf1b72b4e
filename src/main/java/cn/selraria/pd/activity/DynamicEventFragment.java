/*
 * Shows a pull-to-refresh list of dynamics for one activity id and sets the host's title bar to
 * 相关动态. onCreateView reads the id back from the arguments and builds a DynamicEventAdapter. It
 * gives the adapter the callback carrying a request model with a null lastId, binds it and starts
 * refreshing. The host reaches the adapter's view state through getAdapterHolder.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.DynamicEventAdapter;
import cn.selraria.pd.remote.request.DynamicEventParams;
import cn.selraria.pd.util.ShareHelper;

import app.api.ResponseCallback;
import callback.ClubMemberCallback;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

/**
 * 相关动态列表
 */
public class DynamicEventFragment extends EventActivityMemberFragment{
	
	private boolean isEditable;
	private StringBuffer textBuffer;
	private Map<View, DynamicEventAdapter.ViewState> viewHolderMap;
	DynamicEventAdapter listAdapter = null;
	/**
	 * One callback per fragment; onCreateView sets its request before handing it to the adapter as
	 * the loader.
	 */
	ResponseCallback requestCallback = new DynamicEventCallback(this,524307);
	private TextView titleText;
	private long activityId;
	private ClubMemberCallback actionListener;
	public DynamicEventFragment() {
	}

	/**
	 * The title view belongs to the host activity. The fragment sets its text in onCreateView.
	 * activityId is also kept in the arguments, for a fragment that the system restores.
	 */
	public DynamicEventFragment(long activityId,TextView title){
		this.activityId = activityId;
		this.titleText = title;
		Bundle args = new Bundle();
		args.putLong("activityId", activityId);
		setArguments(args);
	}
	
	private ShareHelper shareHelper;
	private RelativeLayout rootLayout;
	/**
	 * Reading activityId from the arguments rather than only the field keeps it after a restore
	 * through the no-argument constructor. isEditable and actionListener keep their defaults,
	 * false and null, in this class.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activityId = getArguments().getLong("activityId");
		titleText = hostTitle(titleText);
		titleText.setText("相关动态");
		shareHelper = new ShareHelper(getActivity());
		listView = (PullToRefreshListView)inflater.inflate(
				R.layout.detail_event_pulltorefreshlistview, container, false);	
		listAdapter = new DynamicEventAdapter(this.getActivity(),listView,inflater,activityId,actionListener,isEditable,shareHelper);
		DynamicEventParams requestModel = new DynamicEventParams();
		requestModel.setActivityId(activityId);
		requestModel.setLastId(null);//刚开始的时候lastId为null
		requestCallback.setRequest(requestModel);
		listAdapter.setLoader(requestCallback);
		listAdapter.bindAdapter();
		listView.setRefreshing(true);
		return listView;
	} 
	
	/**
	 * Valid only after onCreateView has built listAdapter; called earlier, it throws
	 * NullPointerException.
	 */
	public DynamicEventAdapter.ViewState getAdapterHolder(){
		return listAdapter.addHeaderRemind();
	}

}
