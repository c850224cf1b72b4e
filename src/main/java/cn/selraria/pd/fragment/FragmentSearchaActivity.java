/*
 * Activity search page. It first shows the sport-name list, then switches to a result list with
 * four date buttons once a search runs. search builds a SendActivityFirstSearchActivityList from
 * the text, the current date value, the sport index and the application's latitude and longitude.
 * It installs the callback as the adapter's page loader, then sends the request. Date buttons map
 * by position onto dateValues. selectDate highlights the chosen button and, outside
 * initialisation, puts the new date into the request held by the adapter's footer tag and triggers
 * a refresh.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ChoiceLikeActivity;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.adapter.ActivityListAdapter;
import cn.selraria.pd.remote.request.SendActivityFirstSearchActivityList;
import cn.selraria.pd.util.ShareHelper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**搜索 - 活动*/
public class FragmentSearchaActivity extends Fragment{
	
	public ListView listView;
	public PullToRefreshListView resultList;
	public ArrayAdapter<String> defaultAdapter;
	ActivityListAdapter searchAdapter;
	private RadioGroup radioGroup;
	/**
	 * Index-aligned with radioButtons, so button i sends dateValues[i]; the third entry is the
	 * initial choice.
	 */
	private String[] dateValues = {"1", "2", "3", "4"};
	private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();

	private SelraRiaApplication app;
	private ShareHelper locator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		app = (SelraRiaApplication) getActivity().getApplication();
		locator = new ShareHelper(getActivity());

		View v = inflater.inflate(R.layout.fragment_search_activity, null);
		defaultAdapter = new ArrayAdapter<String>(getActivity(), R.layout.adapter_search_club_defualt_item, ChoiceLikeActivity.SPORT_NAMES);
		listView = (ListView) v.findViewById(R.id.id_search_club_defualt);
		listView.setAdapter(defaultAdapter);
		listView.setOnItemClickListener(new SearchChoiceItemClickListener(this));
		
		RadioButton search_1 = (RadioButton) v.findViewById(R.id.search_1);
		RadioButton search_2 = (RadioButton) v.findViewById(R.id.search_2);
		RadioButton search_3 = (RadioButton) v.findViewById(R.id.search_3);
		RadioButton search_4 = (RadioButton) v.findViewById(R.id.search_4);
		radioButtons.add(search_1);
		radioButtons.add(search_2);
		radioButtons.add(search_3);
		radioButtons.add(search_4);
		search_1.setOnClickListener(clickListener);
		search_2.setOnClickListener(clickListener);
		search_3.setOnClickListener(clickListener);
		search_4.setOnClickListener(clickListener);
		
		currentDate = dateValues[2];
		// isInit is true because radioGroup, resultList and searchAdapter are not assigned yet,
		// and the non-init branch uses the latter two.
		selectDate(search_3.getId(), true);
		
		radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
		resultList = (PullToRefreshListView) v.findViewById(R.id.id_search_list);
		searchAdapter = new ActivityListAdapter(getActivity(), resultList, inflater, locator);
		searchAdapter.bindAdapter();
		
		// The page opens on the sport-name list, with the date buttons and results hidden.
		showDefaultList();
		return v;
	}

	public void showDefaultList() {
		radioGroup.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	public void showResults(){
		radioGroup.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
	
	public void hideRadioAndShowDefault(){
		radioGroup.setVisibility(View.GONE);
		showDefaultList();
	}
	
	CompoundButton.OnCheckedChangeListener checkedListener = new SearchCheckedChangeListener(this);

	private String currentDate;
	
	/**
	 * Id of the highlighted button; selecting the same id again is a no-op, so no duplicate
	 * request is made.
	 */
	private int selectedButtonId;
	
	View.OnClickListener clickListener = new SearchTabClickListener(this);
	final void selectDate(int checkId, boolean isInit){
		if(selectedButtonId != checkId){
			for(int i = 0 ; i < radioButtons.size() ; i++){
				if(radioButtons.get(i).getId() == checkId){
					selectedButtonId = checkId;
					radioButtons.get(i).setBackgroundResource(R.drawable.icon_search_titile_btn_bg);
					currentDate = dateValues[i];
					radioButtons.get(i).setChecked(true);
					
					if(!isInit){
						// Reuses the request stored in the footer tag, changes only its start
						// date, stores it back, then refreshes so the list reloads with that
						// request. The stored request must be a
						// SendActivityFirstSearchActivityList for the cast to hold.
						SendActivityFirstSearchActivityList sendActivityFirstSearchActivityList = (SendActivityFirstSearchActivityList) searchAdapter.addFooterRemind().getRequest();
						
						sendActivityFirstSearchActivityList.setActivityStartDate(currentDate);
						
						searchAdapter.addFooterRemind().setRequest(sendActivityFirstSearchActivityList);
						
						resultList.setRefreshing(true);
					}
					
				}else{
					// Every other button loses its highlight background.
					radioButtons.get(i).setBackground(null);
				}
			}
			
		}
	}

	public void search(String searchText, Integer selectedIndex) {
		// Switches to the result view only from the default list; repeated searches keep the
		// current view.
		if(listView.getVisibility() == View.VISIBLE){
			showResults();
		}
		SendActivityFirstSearchActivityList sendActivityFirstSearchActivityList = new SendActivityFirstSearchActivityList();
		sendActivityFirstSearchActivityList.setActivityName(searchText);
		sendActivityFirstSearchActivityList.setActivityStartDate(currentDate);
		// A new search starts with a last distance of 0.
		sendActivityFirstSearchActivityList.setLastdistanceDouble(0D);
		sendActivityFirstSearchActivityList.setSportTypeId(selectedIndex);
		sendActivityFirstSearchActivityList.setLatitude(app.latitude);
		sendActivityFirstSearchActivityList.setLongitude(app.longitude);
		ResponseCallback responseCallback = new SearchActivityCallback(this, sendActivityFirstSearchActivityList.action);
		responseCallback.setRequest(sendActivityFirstSearchActivityList);
		// Installed on the adapter before sending, so the adapter holds the same callback and
		// request as this search.
		searchAdapter.setPageLoader(responseCallback);
		HttpRequestUtil.send(getActivity(), sendActivityFirstSearchActivityList, responseCallback);
	}

	public ActivityListAdapter.ActivityItemTag getItemTag() {
		// Returns the adapter's header tag object.
		return searchAdapter.addHeaderRemind();
	}
}
