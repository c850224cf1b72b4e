/*
 * Lists grounds in a pull-to-refresh list fed by IndexGroundAdapter, whose request parameters are
 * seeded with the application's latitude and longitude. A drop-down filter panel is opened by two
 * checkboxes, and one FilterTabClickListener serves both checkboxes and the panel. The nearby
 * filter lists location names, while the project filter lists a string array resource. filterItems
 * is the single list behind filterAdapter, so each loader clears and refills it before notifying
 * the adapter. The loaded flag guards the visibility and reset hooks, which may arrive before
 * onCreateView.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import analytics.Analytics;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.adapter.IndexGroundAdapter;
import cn.selraria.pd.remote.request.IndexGroundParams;
import cn.selraria.pd.remote.request.SendPubGetInfoLocationList;
import cn.selraria.pd.remote.response.LocationInfo;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexGround extends StatedFragment {

	/**
	 * UI 元素
	 */
	CheckBox nearbyCheckBox;
	CheckBox projectCheckBox;

	PullToRefreshListView groundList;

	private IndexGroundAdapter locationAdapter;
	
	LinearLayout filterContent;
	ListView filterList;
	ArrayAdapter<String> filterAdapter;

	/**
	 * 数据相关
	 */
	ArrayList<LocationInfo> locations;
	/**
	 * filterId holds the view id of the checkbox whose filter is showing, or 0 after hideFilter.
	 */
	int filterId;
	int filterNearbyIndex;
	int filterProjectIndex;
	
	/**
	 * 
	 * 界面初始化完成
	 */
	private boolean loaded = false;
	
	/**
	 * This list is changed in place and never replaced, so filterAdapter, built on it, always sees
	 * the current items.
	 */
	List<String> filterItems = new ArrayList<String>();

	/**
	 * 请求相关
	 */
	IndexGroundParams requestParams;

	/**
	 * 事件监听器
	 */
	private View.OnClickListener filterClickListener = new FilterTabClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.index_page_ground, container,
				false);

		groundList = (PullToRefreshListView) view
				.findViewById(R.id.id_index_ground_listview);

		locationAdapter = new IndexGroundAdapter(getActivity(), groundList,
				inflater, false);
		requestParams = locationAdapter.getParams();
		locationAdapter.attachAdapter();

		SelraRiaApplication application = (SelraRiaApplication) getActivity()
				.getApplication();
		// The coordinates are read once, when the view is built, and are not updated here
		// afterwards.
		requestParams.setLatitude(application.latitude);
		requestParams.setLongitude(application.longitude);
		
		nearbyCheckBox = (CheckBox) view.findViewById(R.id.id_segment_nearby);
		projectCheckBox = (CheckBox) view.findViewById(R.id.id_segment_project);
		filterContent = (LinearLayout) view.findViewById(R.id.id_index_filter_content);
		filterList = (ListView) view.findViewById(R.id.id_index_ground_filter);
		
		filterAdapter = new FilterItemAdapter(this, getActivity(), R.layout.index_page_ground_filter_item, filterItems);
		filterList.setAdapter(filterAdapter);
		
		filterList.setOnItemClickListener(new FilterItemClickListener(this));
		
		filterContent.setOnClickListener(filterClickListener);
		nearbyCheckBox.setOnClickListener(filterClickListener);
		projectCheckBox.setOnClickListener(filterClickListener);
		
		// loaded turns true only after every view is found, so setUserVisibleHint and resetFilter
		// skip their work until then.
		loaded = true;
		groundList.setRefreshing(true);

		return view;
	}
	
	/**
	 * With locations still null, this clears the items and sends a request without notifying the
	 * adapter. With a non-null but empty list, it shows an empty filter.
	 */
	final void loadNearbyFilter() {
		filterId = nearbyCheckBox.getId();
		filterItems.clear();
		if (locations == null) {
			requestLocations();
		} else {
			if (!locations.isEmpty()) {
				for (LocationInfo info : locations) {
					filterItems.add(info.getLocationName());
				}
			}
			filterAdapter.notifyDataSetChanged();
		}
	}
	
	private void requestLocations() {
		SelraRiaApplication application = (SelraRiaApplication) getActivity()
				.getApplication();
		SendPubGetInfoLocationList send = new SendPubGetInfoLocationList();
		// Any exception while setting the city code is caught and printed. The request is still
		// sent, then without a city code.
		try {
			if (application.locationCity != null) {
				send.setCityCode(Integer.valueOf(application.locationCity.getCityCode()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ResponseCallback callback = new LocationListCallback(this, send.action);
		// This request shows a progress dialog and any error to the user.
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(getActivity(), send, callback);
	}
	
	final void loadProjectFilter() {
		filterId = projectCheckBox.getId();
		filterItems.clear();

		// The project items come from a fixed resource array, so no request is needed.
		String[] items = getActivity().getResources().getStringArray(
				R.array.index_ground_filter_project);
		filterItems.addAll(Arrays.asList(items));
		filterAdapter.notifyDataSetChanged();
	}
	
	final void showFilter() {
		if (filterContent.getVisibility() != View.VISIBLE) {
			filterContent.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Clearing filterId and both checkboxes keeps the tab state in step with the hidden panel.
	 */
	final void hideFilter() {
		filterId = 0;
		nearbyCheckBox.setChecked(false);
		projectCheckBox.setChecked(false);
		if (filterContent.getVisibility() != View.GONE) {
			filterContent.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// On becoming visible, the checked box decides which filter reopens, and nearby wins if
		// both are checked. With neither checked, nothing changes.
		if (loaded && isVisibleToUser) {
			if (nearbyCheckBox.isChecked()) {
				filterId = nearbyCheckBox.getId();
				showFilter();
				loadNearbyFilter();
			} else if (projectCheckBox.isChecked()) {
				filterId = projectCheckBox.getId();
				showFilter();
				loadProjectFilter();
			}
		}
	}
	
	public void resetFilter() {
		// hideFilter touches the checkboxes and panel, so nothing happens before the view exists.
		if (loaded) {
			hideFilter();
		}
	}
	
	@Override
	protected void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		outState.putInt("filterId", filterId);
		outState.putInt("filterNearbyIndex", filterNearbyIndex);
		outState.putInt("filterProjectIndex", filterProjectIndex);
	}
	
	@Override
	protected void onRestoreState(Bundle savedInstanceState) {
		super.onRestoreState(savedInstanceState);
		// These keys must match those written in onSaveState, and a missing key reads as 0.
		filterId = savedInstanceState.getInt("filterId");
		filterNearbyIndex = savedInstanceState.getInt("filterNearbyIndex");
		filterProjectIndex = savedInstanceState.getInt("filterProjectIndex");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("IndexGround");
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("IndexGround");
	}

}
