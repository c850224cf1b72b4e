package cn.selraria.pd.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.ListView;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.GroundActivity;
import cn.selraria.pd.activity.VenueTest;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.activity.SplashActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LocationServerTest extends AppTestBase {

    @Test
    public void theSplashStartsTheLocationServiceWhoseFixesReachTheApplicationAndTheVenueList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the started service and does not run it; the service is created
        // explicitly further down.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationServer.class.getName(), started.getComponent().getClassName());

        // the device stands at the tennis centre, far from the other venues
        System.setProperty("baidu.location.latitude", "40.0046");
        System.setProperty("baidu.location.longitude", "116.3955");
        try {
            // Creating the service starts the location client, whose fixes are posted to the main
            // looper, so the result has to be waited for.
            Robolectric.buildService(LocationServer.class, started).create();
            final SelraRiaApplication app = (SelraRiaApplication) splash.getApplication();
            waitFor(() -> app.locationCity != null);
            // The values parse straight from the property strings, so a 1e-9 tolerance is enough.
            assertEquals(40.0046, app.latitude, 1e-9);
            assertEquals(116.3955, app.longitude, 1e-9);
            assertEquals(app.location.getCityCode(), app.locationCity.getCityCode());

            GroundActivity ground = Robolectric.buildActivity(GroundActivity.class).setup().get();
            final ListView list = ((PullToRefreshListView) ground.findViewById(R.id.id_index_ground_listview)).getRefreshableView();
            // The list fills asynchronously; the wait ends when exactly five titles are shown.
            waitFor(() -> VenueTest.texts(list, R.id.id_index_title).size() == 5);
            assertEquals("国家网球中心", VenueTest.texts(list, R.id.id_index_title).get(0));
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
        }
    }
}
