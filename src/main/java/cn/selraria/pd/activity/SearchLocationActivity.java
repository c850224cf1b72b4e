/*
 * Lets the user pick a place on a Baidu map by searching a keyword in the user's current city,
 * then returns that place to the caller. create builds the map view and wires the input box, clear
 * button and result list, and then initMapSearch registers this activity as the POI search
 * listener. A city search lands in onGetPoiResult, which draws the hits as clickable markers.
 * Tapping a marker asks for its details, and onGetPoiDetailResult packs them into a GeoPoint, sets
 * LOCATION_RESULT_CODE with an "address" extra and finishes. The map view receives the activity's
 * resume, pause and destroy events, and both search clients are destroyed in onDestroy.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.selraria.pd.R;
import cn.selraria.pd.adapter.VenueSearchAdapter;
import cn.selraria.pd.view.GeoPoint;
import cn.selraria.pd.view.MapShowLocationView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchLocationActivity extends BaseActivity  implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener{
	private SelraRiaApplication app;
	private MapView mapView;
	private MapShowLocationView mapShowView;
	/**
	 * Read once from the application's location in create, and every city search uses it, so a
	 * later location change does not reach this screen.
	 */
	String city;

	private PoiSearch poiSearch = null;
	SuggestionSearch suggestionSearch=null;
	AutoCompleteTextView searchInput = null;
	private ArrayAdapter<String> suggestionAdapter = null;
	
	/**
	 * Page index sent with each city search; it starts at the first page, 0.
	 */
	private int pageNum = 0;
	ImageView clearButton;
	PullToRefreshListView resultListView;
	VenueSearchAdapter searchResultAdapter;
	/**
	 * Set only from a POI detail result, and returned to the caller as the "address" extra.
	 */
	GeoPoint selectedLocation;
	
	@Override
	public void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_search_location);
		LinearLayout mapLayout = (LinearLayout) findViewById(R.id.map_content);
		
		app = (SelraRiaApplication) this.getApplication();
		mapShowView = new MapShowLocationView(this);
		this.mapView = mapShowView.getMapView();
		mapShowView.settingMapScroll(true);
		// mBaiduMap must be set here, before initMapSearch runs, because that method registers the
		// map click listener on it.
		mBaiduMap = mapShowView.getmBaiduMap();

		mapLayout.addView(mapShowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		findViewById(R.id.topbar_left).setOnClickListener(clickListener);
		findViewById(R.id.topbar_right).setVisibility(View.GONE);
		findViewById(R.id.topbar_right).setOnClickListener(clickListener);

		city = app.location.getCity();
		
		searchInput = (AutoCompleteTextView) this.findViewById(R.id.id_addfriend_search_input);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		// Suggestion keys use the activity_location_show row layout. The adapter starts empty and
		// is refilled by onGetSuggestionResult.
		suggestionAdapter = new ArrayAdapter<String>(this, R.layout.activity_location_show);
		searchInput.setAdapter(suggestionAdapter);

		clearButton = (ImageView) findViewById(R.id.id_addfriend_btn_clear);
		
		resultListView = (PullToRefreshListView) this.findViewById(R.id.id_addfriend_search_listview);
		// The result list stays hidden until search() gets a non-empty keyword.
		resultListView.setVisibility(View.GONE);
		searchResultAdapter = new VenueSearchAdapter(this, resultListView, getLayoutInflater());
		
		searchInput.setOnEditorActionListener(new LocationEditorActionListener(this));
		searchInput.addTextChangedListener(new LocationSearchTextWatcher(this));
		clearButton.setOnClickListener(clickListener);
		/**
		 * 初始化搜索模块，注册事件监听
		 */
		app = (SelraRiaApplication) this.getApplication();
		initMapSearch();
	}
	
	private BaiduMap mBaiduMap;
	
	/**
	 * Created when the activity object is constructed, so it already exists when create attaches
	 * it to the top bar and the clear button.
	 */
	View.OnClickListener clickListener = new LocationClickListener(this);
	
	/**
	 * Searches the current city for whatever is in the input box, and the answer arrives later in
	 * onGetPoiResult. An empty box is sent unchanged.
	 */
	public void searchPoiInCity() {
		EditText searchEditText = (EditText) findViewById(R.id.id_addfriend_search_input);
		poiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(searchEditText.getText().toString()).pageNum(pageNum));
	}
	private void initMapSearch() {
		LocationMapClickListener onMapClickListener = new LocationMapClickListener(this);
		mBaiduMap.setOnMapClickListener(onMapClickListener);

		/**
		 * 初始化搜索模块，注册搜索事件监听
		 */
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
	}

	/**
	 * Blank input does nothing. Otherwise the list is shown, the adapter gets the keyword, and
	 * setRefreshing(true) starts the pull-to-refresh load.
	 */
	private void search() {
		String keyword = searchInput.getText().toString();
		if (!TextUtils.isEmpty(keyword)) {
			resultListView.setVisibility(View.VISIBLE);
			searchResultAdapter.setKeyword(keyword);
			resultListView.setRefreshing(true);
		}
	}

	@Override
	protected void onResume() {
		if (mapView != null)
			mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mapView != null)
			mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Both search clients are created in create, so they exist here once create has run.
		poiSearch.destroy();
		
		suggestionSearch.destroy();
		
		if (mapView != null)
			mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Overlay that turns a marker tap into a POI detail request.
	 */
	private class PoiClickOverlay extends PoiOverlay {
		public PoiClickOverlay(BaiduMap map) {
			super(map);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// index is the position of the tapped marker in the result passed to setData, so it
			// picks the matching PoiInfo. The detail reply comes back in onGetPoiDetailResult, and
			// returning true marks the tap as handled.
			PoiInfo poi = getPoiResult().getAllPoi().get(index);
			poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
			return true;
		}
	}
	
	private void saveSelectedLocation(PoiDetailResult result) {
		selectedLocation = new GeoPoint();
		selectedLocation.latitude = result.getLocation().latitude;
		selectedLocation.longitude = result.getLocation().longitude;
		// The name joins the place name and address with a colon, for example "Stadium:1 Main St".
		selectedLocation.name = result.getName() + ":" + result.getAddress();
	}
	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		// A null reply or null list keeps the previous suggestions. Otherwise the list is
		// replaced, and entries with a null key are skipped.
		if (result == null || result.getAllSuggestions() == null)
			return;

		suggestionAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
			if (info.key != null)
				suggestionAdapter.add(info.key);
		}
		suggestionAdapter.notifyDataSetChanged();
	}
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		/**
		 * 处理poi搜索的结果
		 */
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			// On a detail error the screen stays open, so the user can tap another marker.
			Toast.makeText(SearchLocationActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(SearchLocationActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();

			saveSelectedLocation(result);
			if (selectedLocation != null) {
				Intent intent = new Intent();
				intent.putExtra("address", selectedLocation);
				this.setResult(SplashActivity.LOCATION_RESULT_CODE, intent);
			}
			// finish runs only on success, and returns LOCATION_RESULT_CODE and the GeoPoint to
			// the caller.
			this.finish();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		/**
		 * 处理poi搜索的结果
		 */
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			// A null reply or no match only shows a toast, and the map keeps its previous markers.
			Toast.makeText(SearchLocationActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// Error codes other than these three produce no feedback.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Old markers are cleared first so only this result is drawn. The overlay also becomes
			// the marker click listener, and zoomToSpan fits the view to all hits.
			mBaiduMap.clear();
			PoiOverlay poiOverlay = new PoiClickOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(poiOverlay);
			poiOverlay.setData(result);
			poiOverlay.addToMap();
			poiOverlay.zoomToSpan();
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// For cities A and B this builds "在A,B,找到结果", because each city is followed by a
			// comma.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(SearchLocationActivity.this, strInfo, Toast.LENGTH_LONG).show();
		}
	}
}
