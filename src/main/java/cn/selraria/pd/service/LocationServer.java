/*
 * Android service that starts the application's shared Baidu LocationClient when created and stops
 * it when destroyed. startLocation configures the client only while the local reference is still
 * null, asking for high-accuracy bd09ll coordinates with address data and GPS enabled, then starts
 * it if it is not already running.
 */
package cn.selraria.pd.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.selraria.pd.activity.SelraRiaApplication;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationServer extends Service {

    private LocationClient locationClient;

    /**
     * Interval between location fixes: 30000 ms, that is one fix every 30 seconds.
     */
    public static final int SCAN_SPAN_MS = 30000;

    @Override
    public void onCreate() {
        super.onCreate();
        startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is used by starting it rather than binding to it.
        return null;
    }

    /**
     * 开始定位
     */
    private void startLocation(){
        // The client object is owned by the application, so stopping it in onDestroy affects every
        // other user of that same client.
        if(locationClient == null){
            locationClient = ((SelraRiaApplication) getApplication()).locationClient;
            //设置定位参数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度
            option.setCoorType("bd09ll"); // 百度经纬度坐标系 ： bd09ll
            option.setScanSpan(SCAN_SPAN_MS); // 定位时间间隔
            option.setIsNeedAddress(true); // 需要地址信息
            option.setOpenGps(true); // 打开GPS
            this.locationClient.setLocOption(option);
        }
        if(!locationClient.isStarted()){
            locationClient.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(locationClient != null){
            if(locationClient.isStarted()){
                locationClient.stop();
            }
        }
    }
}
