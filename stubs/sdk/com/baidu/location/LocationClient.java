/*
 * Stand-in for the Baidu location SDK's LocationClient: a device with a fixed position. While
 * started it reports a network fix to each registered listener on the main thread: once at
 * start(), on requestLocation(), and every scan span when that is 1000 ms or more. The fix is
 * Beijing (bd09ll 39.915, 116.404); the Java system properties baidu.location.latitude and
 * baidu.location.longitude move it, read at each fix.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    public static final String LATITUDE_SETTING = "baidu.location.latitude";
    public static final String LONGITUDE_SETTING = "baidu.location.longitude";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started)
                return;
            report();
            if (option.getScanSpan() >= 1000)
                handler.postDelayed(this, option.getScanSpan());
        }
    };

    private final Runnable once = new Runnable() {
        @Override
        public void run() {
            if (started)
                report();
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started)
            return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(once);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix; 0 when it will come, 1 when the client is not started. */
    public int requestLocation() {
        if (!started)
            return 1;
        handler.post(once);
        return 0;
    }

    private void report() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty(LATITUDE_SETTING, "39.915"));
        location.longitude = Double.parseDouble(System.getProperty(LONGITUDE_SETTING, "116.404"));
        location.radius = 40f;
        location.locType = BDLocation.TypeNetWorkLocation;
        location.city = "北京市";
        location.cityCode = "131";
        location.addrStr = "北京市东城区东长安街";
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
            listener.onReceiveLocation(location);
    }
}
