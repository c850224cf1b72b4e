package cn.selraria.pd.activity;

import android.os.Bundle;

import cn.selraria.pd.view.GeoPoint;
import cn.selraria.pd.view.MapRoutePlanView;

/**
 * The map of a venue or an event place (extra venue_info, a GeoPoint): the route from the
 * user's location to it, by transit first, or by car or on foot.
 */
public class VenueDetailActivity extends BaseActivity {

	private MapRoutePlanView routeView;

	@Override
	public void create(Bundle savedInstanceState) {
		routeView = new MapRoutePlanView(this);
		setContentView(routeView);
		routeView.setDestination((GeoPoint) getIntent().getSerializableExtra("venue_info"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		routeView.resume();
	}

	@Override
	protected void onPause() {
		routeView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		routeView.destroy();
		super.onDestroy();
	}
}
