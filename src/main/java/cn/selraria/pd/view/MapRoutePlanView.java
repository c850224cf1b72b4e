/*
 * Shows a Baidu map inside a LinearLayout that also holds drive, transit, walk and back buttons,
 * and plans a route from the position stored in the application object to a set destination.
 * setDestination starts a transit search at once, and a tap on any of the three mode buttons goes
 * through onClick to searchRoute, which clears the map and starts the matching search.
 * RoutePlanSearch sends each result to one of the three onGet…Result callbacks, which draw the
 * first route line as an overlay and zoom to fit it. The host must call pause, resume and destroy
 * to pass its lifecycle on to the map and the search.
 */
package cn.selraria.pd.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.SelraRiaApplication;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * <b>描述 各种地图路线显示View
 */
public class MapRoutePlanView extends LinearLayout implements View.OnClickListener,
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
	// 路线规划目的地
	private GeoPoint destination;

	private BaiduMap baiduMap; // 地图

	/**
	 * Route last shown; searchRoute resets it to null, and a successful result sets it to that
	 * result's first route line.
	 */
	private RouteLine routeLine = null;

	/**
	 * Overlay of the latest successful result, which is also the map's marker click listener.
	 */
	private OverlayManager overlayManager = null;

	private MapView mapView;
	// 路线规划
	private RoutePlanSearch routeSearch = null;

	private SelraRiaApplication application;

	public MapRoutePlanView(Context context) {
		super(context);
		init(context);
	}

	public MapRoutePlanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MapRoutePlanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Set by init; searchRoute only runs when this is an Activity, because only then is
	 * application assigned.
	 */
	Context context;

	// 初始化地图和显示
	private void init(Context context) {
		this.context = context;

		// Inflated with no parent, so the layout is attached by the addView call at the end of
		// init.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_map_route_plan, null);
		LinearLayout mapContent = (LinearLayout) view
				.findViewById(R.id.content);

		view.findViewById(R.id.drive).setOnClickListener(this);
		view.findViewById(R.id.transit).setOnClickListener(this);
		view.findViewById(R.id.walk).setOnClickListener(this);
		view.findViewById(R.id.id_index_btn_back).setOnClickListener(
				new MapRouteBackListener(this));
		// Options are passed to the MapView constructor, so the scale and zoom controls are off
		// when the map is built.
		BaiduMapOptions options = new BaiduMapOptions();
		options.scaleControlEnabled(false);
		options.zoomControlsEnabled(false);
		mapView = new MapView(context, options);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mapView.setLayoutParams(params);
		baiduMap = mapView.getMap();
		// Starts at zoom level 14; a later route result changes the zoom through zoomToSpan.
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.setMapStatus(update);
		UiSettings settings = baiduMap.getUiSettings();
		settings.setZoomGesturesEnabled(true);// 设置支持缩放
		settings.setScrollGesturesEnabled(true);// 设置支持拖拽
		settings.setRotateGesturesEnabled(false);// 设置支持旋转
		settings.setOverlookingGesturesEnabled(false);// 设置支持俯视
		settings.setCompassEnabled(false);
		mapContent.addView(mapView);
		// 设置地图事件回调
		baiduMap.setOnMapClickListener(this);
		// 初始化搜索模块，注册搜索事件监听
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		addView(view);
		// Only an Activity context supplies the application with its stored latitude and
		// longitude; otherwise the map keeps its default centre.
		if (this.context instanceof Activity) {
			application = (SelraRiaApplication) ((Activity) this.context)
					.getApplication();
			MapStatusUpdate msu = MapStatusUpdateFactory
					.newLatLng(new LatLng(application.latitude, application.longitude));
			baiduMap.setMapStatus(msu);
		}
	}

	// 设置路线规划目的地（一个对象即可）
	public void setDestination(GeoPoint destination) {
		this.destination = destination;
		// A null view picks the transit branch of searchRoute.
		searchRoute((View) null);
	}

	// 查询路径
	public void searchRoute(View view) {

		// Any exception, such as a NullPointerException when a button is tapped before
		// setDestination, is printed here, no search runs and the not-found toast shows.
		try {
			// Removes the previous route and overlays first, so a failed or skipped search leaves
			// an empty map.
			routeLine = null;
			baiduMap.clear();
			if (!(context instanceof Activity)) {
				Log.e("tag", "--------- need activity parames ------------");
				return;
			}

			LatLng startPoint = new LatLng(application.latitude, application.longitude);
			LatLng endPoint = new LatLng(destination.latitude,
					destination.longitude);
			// The city is used only by the transit option; the driving and walking options take
			// just the two nodes.
			String city = application.location.getCity();
			PlanNode stNode = PlanNode.withLocation(startPoint);
			PlanNode enNode = PlanNode.withLocation(endPoint);
			// 实际使用中请对起点终点城市进行正确的设定
			if (view != null) {

				// A view whose id matches none of the three buttons starts no search.
				if (view.getId() == R.id.drive)
					routeSearch.drivingSearch((new DrivingRoutePlanOption())
							.from(stNode).to(enNode));
				else if (view.getId() == R.id.transit) {
					routeSearch.transitSearch((new TransitRoutePlanOption())
							.from(stNode).city(city).to(enNode));
				} else if (view.getId() == R.id.walk)
					routeSearch.walkingSearch((new WalkingRoutePlanOption())
							.from(stNode).to(enNode));

			} else {
				// Default search when there is no button, as from setDestination.
				routeSearch.transitSearch((new TransitRoutePlanOption())
						.from(stNode).city(city).to(enNode));

			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Every result other than NO_ERROR, including an ambiguous-address result, ends here with
		// the not-found toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line is shown. The overlay becomes the marker click listener,
			// is filled with that line, is drawn, and then zoomToSpan fits the camera to it.
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlayManager = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same steps as the walking result, using a transit overlay.
			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlayManager = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same steps as the walking result, using a driving overlay.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			overlayManager = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// A tap on the map closes any open info window.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps unhandled by this view.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each of the three mode buttons registered in init comes here; the back button has its
		// own listener.
		searchRoute(v);
	}

	/**
	 * Passes the host's lifecycle on to the map; call it from the host's onPause, and resume from
	 * its onResume.
	 */
	public void pause() {
		mapView.onPause();
	}

	public void resume() {
		mapView.onResume();
	}

	public void destroy() {
		// Releases the route search before the map; do not start a search after this.
		routeSearch.destroy();
		mapView.onDestroy();
	}


	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Replaces only this reference; baiduMap and the layout still use the map built in init.
	 */
	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}
}
