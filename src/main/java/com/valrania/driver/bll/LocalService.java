/*
 * Keeps a long-running service that drives location requests through the client owned by
 * ServerApplication, so every result goes to the listener registered there. onCreate configures
 * and starts that shared client. Each onStartCommand cancels the previous polling task and timer,
 * then schedules a fresh PollingTask that first fires after 30 s and then every 150 s; each run
 * asks the client for one location. onDestroy cancels the task and timer and stops the client if
 * it is running. Binding returns a LocalBinder that hands back this service instance.
 */
package com.valrania.driver.bll;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valrania.driver.util.PrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 模拟一个常驻服务
 */
public class LocalService extends Service {
    private static final String TAG = "LocalService";
    /**
     * Static, so the task is shared by every instance of this service; onStartCommand and
     * onDestroy cancel whichever task was scheduled last.
     */
    static PollingTask pollingTask;
    /**
     * Replaced on each onStartCommand, because a java.util.Timer that has been cancelled rejects
     * any further schedule call.
     */
    Timer pollingTimer = new Timer();

    private LocationClient locationClient;
    /**
     * Counts onStartCommand calls; it only appears in log output.
     */
    int pollCount = 0;

    NotificationCompat.Builder notificationBuilder;
    /**
     * 定义Binder子类，并实现同名public方法。 以便在bindService时获取Service实例。
     */
    public class LocalBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    /**
     * bindService时，传递给ServiceConnection.onServiceConnected()
     */
    private IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // Reuses the application's client instead of creating one, so the LocationListener that
        // ServerApplication registered receives the fixes; it must be assigned before
        // configureLocationClient, which calls setLocOption on it.
        locationClient = ((ServerApplication) getApplication()).locationClient;
        configureLocationClient();
        locationClient.start();
        Log.e(TAG, "mLocationClient 开始");
        notificationBuilder = new NotificationCompat.Builder(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (pollingTask != null) {
            pollingTask.cancel();
            Log.e(TAG, "pollingThreadTask.cancel() " + pollCount);
        }
        // Cancelling the timer drops its pending runs; purge then removes cancelled tasks from its
        // queue.
        this.pollingTimer.cancel();
        this.pollingTimer.purge();
        this.pollingTimer.cancel();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            Log.e(TAG, "onDestroy 停止，mLocationClient定位已经停止。 ");
        }
    }

    public class PollingTask extends TimerTask {

        private Context context;

        public PollingTask(Context c) {
            this.context = c;
        }

        @Override
        public void run() {
            // If the reference is null, the client is fetched again from the application and set
            // up the same way onCreate does it.
            if (locationClient == null) {
                Log.e(TAG, "mLocationClient == null了，重新开始。");
                locationClient = ((ServerApplication) getApplication()).locationClient;
                configureLocationClient();
                locationClient.start();
            }
            // The scan span is 0, so the client does not locate on its own repeatedly; each timer
            // tick triggers exactly one request.
            locationClient.requestLocation();
        }
    }

    private void configureLocationClient() {
        LocationClientOption option = new LocationClientOption();
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(0);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，默认false,设置是否使用gps
        option.setOpenGps(true);
        //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，默认false，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认不杀死
        option.setIgnoreKillProcess(false);
        //可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        option.setEnableSimulateGps(true);
        //可选，设置是否需要位置描述
        option.setIsNeedLocationDescribe(false);
        option.disableCache(true);
        locationClient.setLocOption(option);
    }

    public String getAccessToken() {
        // The token is read from shared preferences under a fixed key; a missing entry gives
        // whatever PrefsHelper returns by default.
        return PrefsHelper.getString(getApplicationContext(), "Os3J2PuS4WCQQlvqj");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand pollingThreadTask 轮询订单" + pollCount);
        if (pollingTask != null) {
            Log.e(TAG, "pollingThreadTask != null " + pollCount);
            pollingTask.cancel();
        }
        pollingTask = new PollingTask(this);
        if (this.pollingTimer != null) {
            this.pollingTimer.cancel();
        }
        this.pollingTimer = new Timer();
        // The delay is 30 * 1000 = 30000 ms before the first run and the period is 150 * 1000 =
        // 150000 ms between runs.
        this.pollingTimer.schedule(pollingTask, 30 * 1000, 150 * 1000);
        pollCount++;
        return super.onStartCommand(intent, flags, startId);
    }

}
