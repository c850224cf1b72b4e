package cn.selraria.pd.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LocationServerTest extends AppTestBase {

    @Test
    public void theSplashStartsTheLocationServiceWhoseFixesReachTheApplication() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationServer.class.getName(), started.getComponent().getClassName());

        System.setProperty("baidu.location.latitude", "31.23");
        System.setProperty("baidu.location.longitude", "121.47");
        try {
            Robolectric.buildService(LocationServer.class, started).create();
            final SelraRiaApplication app = (SelraRiaApplication) splash.getApplication();
            waitFor(() -> app.locationCity != null);
            assertEquals(31.23, app.latitude, 1e-9);
            assertEquals(121.47, app.longitude, 1e-9);
            assertEquals(app.location.getCityCode(), app.locationCity.getCityCode());
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
        }
    }
}
