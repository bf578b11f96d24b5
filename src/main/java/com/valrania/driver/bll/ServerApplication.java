/*
 * Sets up shared services at process start: one LocationClient with this app's listener, the
 * vibrator, the map SDK and crash reporting. Each fix with a city stores city, longitude and
 * latitude in preferences and posts every other such fix to the server. The post sends a JSON body
 * with the access token header to ServerResponseHandler, together with whether the order page was
 * showing when the request was built. handlePolledOrder applies the same 180 s freshness window
 * and local dedup as the push path before saving an order and possibly opening NewOrdersActivity.
 */
package com.valrania.driver.bll;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.trinea.android.common.util.StringUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.valrania.driver.immediate.NewOrdersActivity;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;
import org.kymjs.kjframe.KJDB;

public class ServerApplication extends Application {
    private final String TAG = "ServerApplication";

    /**
     * Public because LocalService takes this instance instead of creating its own client.
     */
    public LocationClient locationClient = null;
    public LocationListener locationListener = null;
    /**
     * Counts only fixes that carry a city; it drives the every-other-fix upload.
     */
    public int locationCount = 0;
    LocalService localService;
    public Context appContext;
    public Vibrator vibrator;
    int counter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());    //声明LocationClient类
        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        appContext = getApplicationContext();
        SDKInitializer.initialize(getApplicationContext());
        localService = new LocalService();
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", true);

    }

    /**
     * 实现实时位置回调监听
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a city is dropped completely: nothing is stored and the counter does
            // not move.
            if (StringUtils.isEmpty(location.getCity()))
                return;
            //设置当前定位到的城市
            PrefsHelper.putString(getApplicationContext(), "xnP4CucsHrlGbwr0", location.getCity());
            PrefsHelper.putString(getApplicationContext(), "FRTY567526GoFyK", String.valueOf(location.getLongitude()));
            PrefsHelper.putString(getApplicationContext(), "OjtWFKCd4lOyxLKR", String.valueOf(location.getLatitude()));
            // The counter is checked before it is incremented, so counts 0, 1, 2, 3 post at 0 and
            // 2, meaning the first, third, fifth and later odd-numbered fixes.
            if (locationCount % 2 == 0) {
                postLocation(appContext, location.getCity(), location.getLongitude(), location.getLatitude());
            }
            locationCount++;
        }
    }

    /**
     * 上报当前定位坐标及所在城市
     */
    public void postLocation(Context context, final String city, final double longitude, final double latitude) {
        // Read when the request is built, so the handler sees the page state from send time, not
        // from reply time.
        final boolean isHomeTopActivity = CommonUtil.isOnOrderPage(context);
        final AsyncHttpClient client = new AsyncHttpClient();
        String uri = ApiConfig.getBaseUrl() + "/mobile/driver/location/order-info";
        // The body is built by string concatenation; the doubles are written in Java's default
        // decimal form.
        String params = "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ",\"cityName\":\"" + city + "\"}";
        Log.w(TAG, "定位成功 更新坐标及论询订单" + uri + params);
        StringEntity entity = null;
        try {
            entity = new StringEntity(params, "utf-8");
        } catch (Exception e) {
            // If the entity cannot be built, the fix is not reported and nothing else happens.
            return;
        }
        // Each post builds a new client and adds the stored token as a header.
        client.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
        client.post(context, uri, entity, "application/json;charset=UTF-8", new ServerResponseHandler(this, isHomeTopActivity));
    }

    /**
     * Takes one order JSON object. It drops an order older than 180 s or already stored locally,
     * saves any other order, and opens the new-order screen only when that screen is not on top
     * and the preference allows it.
     */
    protected void handlePolledOrder(JSONObject object) {
        try {
            NewOrderModel newOrder = OrderParser.parseNewOrder(object);
            if (newOrder == null) {
                Log.e(TAG, "轮询到新订单的Model==null在轮询中");
            } else {
                Log.e(TAG, "轮询到新订单的Model不为null");
                boolean isAcceptOrder = PrefsHelper.getBoolean(getApplicationContext(), "UTIILM7DGxqbyRjZ");
                try {
                    long createLongTime = CommonUtil.parseDateTime(
                            newOrder.getTimeCreated()).getTime();
                    newOrder.setCreateLongTime(createLongTime);
                    long elapsed = new Date().getTime() - createLongTime;
                    // Same window as the push path: (elapsed - 180000) / 1000 must be 0 or less,
                    // so orders up to 180999 ms old are kept.
                    long delta = (elapsed - 180000L) / 1000;
                    if (delta > 0) {
                        Log.e(TAG, elapsed + "订单已过期了" + delta);
                    } else {
                        KJDB kjDb = KJDB.create(getApplicationContext(), true);
                        // Dedups on orderUUid, with quotes doubled so the id stays one SQL
                        // literal.
                        List<NewOrderModel> orders = kjDb.findAllByWhere(NewOrderModel.class, "orderUUid='" +
                                String.valueOf(newOrder.getOrderUUid()).replace("'", "''") + "'");
                        if (orders != null && orders.size() > 0) {//存在订单
                            Log.e(TAG, orders.get(0).getOrderStatus() + orders.get(0).getCreateLongTime() + "已经有了数据了。" + newOrder.getOrderUUid());
                        } else {
                            kjDb.save(newOrder);
                            if (!CommonUtil.isTopActivityMatch(appContext, "NewOrdersActivity")) {
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), NewOrdersActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "d5qACcxT01lUMJ4j");
                                bundle.putSerializable("iO0G7lo4qjB62qVK", newOrder);
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Unlike the push path, no order type bypasses the preference
                                // here.
                                if (isAcceptOrder) {
                                    Log.e(TAG, "轮询.....开始跳转，插入数据库，弹出接单界面！");
                                    startActivity(intent);
                                } else {
                                    Log.i(TAG, "APP_ONOFF_IS_TOP=false，不能弹出新订单");
                                }
                            }
                        }
                    }

                } catch (Exception d) {
                    // A timestamp that will not parse lands here, so the order is neither saved
                    // nor shown.
                    Log.e(TAG, "日期转换错误。");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getAccessToken() {
        return PrefsHelper.getString(getApplicationContext(), "Os3J2PuS4WCQQlvqj");
    }
}
