/*
 * Non-interactive map panel. It builds a map view in code with the scale and zoom controls off,
 * zooms to level 14, and turns off every gesture and the compass. When created from an activity,
 * it shows the application's stored position. showLocation replaces any existing overlay with a
 * single marker, centres the map on it and opens an info window with the address text above the
 * marker. The host must forward its pause, resume and destroy events through onPause, onResume and
 * destroy.
 */
package cn.selraria.pd.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.SelraRiaApplication;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

public class MapShowLocationView extends LinearLayout implements  BaiduMap.OnMapStatusChangeListener{

	private TextView addressView;
	/** 标注层级索引 */
	private int markerIndex = 0;

	/** 地图控件 */
	private MapView mapView;
	/** 地图引擎 */
	private BaiduMap baiduMap;

	/**
	 * Decoded once per view, shared by every marker, and recycled by destroy.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);

	private Context context;
	private int markerHeight;

	public MapShowLocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MapShowLocationView(Context context) {
		super(context);
		init(context);
	}

	public MapShowLocationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/** 对含有地图的界面进行初始化 */
	private void init(Context context) {
		this.context = context;
		BaiduMapOptions options = new BaiduMapOptions();
		options.scaleControlEnabled(false);
		options.zoomControlsEnabled(false);
		mapView = new MapView(context, options);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mapView.setLayoutParams(layoutParams);

		// The icon's pixel height later serves as a negative y offset, so the info window sits
		// above the marker instead of over it.
		markerHeight = BitmapFactory
				.decodeResource(this.context.getResources(),
						R.drawable.icon_marka).getHeight();
		baiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14f);
		baiduMap.setMapStatus(msu);

		// Only an Activity context triggers the first display. Its application must be a
		// SelraRiaApplication with a non-null location, or this throws.
		if (context instanceof Activity) {
			showLocation(
					((SelraRiaApplication) ((Activity) context).getApplication()).latitude,
					((SelraRiaApplication) ((Activity) context).getApplication()).longitude,
					((SelraRiaApplication) ((Activity) context).getApplication()).location
							.getAddrStr()); // 显示地址
		}

		// Runs after baiduMap is obtained, because settingMapScroll reads its UI settings.
		settingMapScroll(false); //设置地图状态为不可滑动
		
		addView(mapView);
	}

	/**
	 * 设置地图手势是否可用
	 */
	public void settingMapScroll(boolean mSroll) {
		// One flag drives the zoom, drag, rotate and overlook gestures plus the compass, so they
		// cannot be switched separately here.
		UiSettings uiSettings = baiduMap.getUiSettings();
		uiSettings.setZoomGesturesEnabled(mSroll); // 缩放手势
		uiSettings.setScrollGesturesEnabled(mSroll); // 拖拽手势
		uiSettings.setRotateGesturesEnabled(mSroll); // 旋转手势
		uiSettings.setOverlookingGesturesEnabled(mSroll); // 俯视角手势
		uiSettings.setCompassEnabled(mSroll); // 指南针
	}

	public void showLocation(double latitude, double longitude, String addr) {
		if (baiduMap != null) {
			// Clearing first leaves exactly one marker. markerIndex rises by one per call, so
			// successive markers get z-index 0, 1, 2 and so on.
			baiduMap.clear();
			// 显示位置
			LatLng ll = new LatLng(latitude, longitude);
			MarkerOptions markerOption = new MarkerOptions().position(ll)
					.icon(markerIcon).zIndex(markerIndex).draggable(true);
			markerIndex = markerIndex + 1;

			baiduMap.addOverlay(markerOption);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
			baiduMap.setMapStatus(msu);

			// The address view is reused across calls, so every info window shows the same
			// TextView with new text.
			InfoWindow mInfoWindow = new InfoWindow(updateAddressView(addr), ll,
					-markerHeight);
			baiduMap.showInfoWindow(mInfoWindow);
		}
	}

	private View updateAddressView(String address) {
		// Created and styled once on first use; later calls only change the text.
		if (addressView == null) {
			addressView = new TextView(context);
			int color = context.getResources().getColor(R.color.gray_1);
			addressView.setTextColor(color); // 字体颜色
			addressView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			int dp5 = (int) getResources().getDimension(
					R.dimen.map_show_address_padding);
			float tvSize = getResources().getDimension(
					R.dimen.map_show_tv_size);
			addressView.setTextSize(tvSize); // 字体大小
			addressView.setPadding(dp5, dp5, dp5, dp5);// 内边距
		}

		addressView.setText(address); // 显示地址信息

		return addressView;
	}

	public void onPause() {
		mapView.onPause();
	}

	public void onResume() {
		mapView.onResume();
	}

	/**
	 * Because the icon is recycled here, showLocation must not be called after destroy.
	 */
	public void destroy() {
		mapView.onDestroy();
		markerIcon.recycle();
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Replaces the stored reference only; the new map view is not added to the layout and the old
	 * one stays.
	 */
	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	public BaiduMap getmBaiduMap() {
		return baiduMap;
	}

	public void setmBaiduMap(BaiduMap mBaiduMap) {
		this.baiduMap = mBaiduMap;
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	/**
	 * Reapplies the final zoom level reported for the change.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		//地图最终状态属性如缩放等级发生变更时调用，您可以通过此回调更新状态变更 UI 或者设置底图等。
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(status.zoom);
		baiduMap.setMapStatus(msu);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		//当手势导致地图状态发生变更时会回调此方法。
	}
}
