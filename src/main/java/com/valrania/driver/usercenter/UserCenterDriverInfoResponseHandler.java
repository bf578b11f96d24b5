/*
 * Handles the driver-info response for UserCenterActivity. It reads eleven fields from the JSON
 * body into a DriverInfoModel, caches the working status and driver name in PrefsHelper, refreshes
 * the on/off UI and, when there is an order, asks the activity to fetch it. Each field is read
 * with a getX call that throws on a missing key, so one absent field skips the caching, the UI
 * update and the fetch together. On failure it hands the status and errorCode to
 * SessionUtils.handleAuthError and finishes the activity when that reports a logout.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class UserCenterDriverInfoResponseHandler extends AsyncHttpResponseHandler {
    final UserCenterActivity activity;
    /**
     * Prefix for the info log line written in onSuccess.
     */
    final String logTag;

    UserCenterDriverInfoResponseHandler(UserCenterActivity activity, String logTag){
        this.activity=activity;
        this.logTag=logTag;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        try {

            String result = new String(responseBody);
            Log.i(activity.TAG, logTag + " getDriverInfo：" + result);
            JSONObject content = new JSONObject(result);

            DriverInfoModel model = new DriverInfoModel();
            // org.json getters throw on a missing key or a wrong type, so every one of these
            // fields is required for the rest of onSuccess to run.
            String driverId = content.getString("driverId");
            String driverName = content.getString("driverName");
            double level = content.getDouble("level");
            String phoneNumber = content.getString("phoneNumber");
            String avatarLink = content.getString("avatarLink");
            int todayOrderNumber = content.getInt("todayOrderNumber");
            int historyOrderNumber = content.getInt("historyOrderNumber");
            String orderId = content.getString("orderId");
            String workingStatus = content.getString("workingStatus");
            double todayTotalPrice = content.getDouble("todayTotalPrice");
            double historyTotalPrice = content.getDouble("historyTotalPrice");

            model.setAvatarLink(avatarLink);
            model.setDriverId(driverId);
            model.setDriverName(driverName);
            model.setHistoryOrderNumber(historyOrderNumber);
            model.setOrderId(orderId);
            model.setLevel(level);
            model.setPhoneNumber(phoneNumber);
            model.setTodayOrderNumber(todayOrderNumber);
            model.setWorkingStatus(workingStatus);
            model.setHistoryTotalPrice(historyTotalPrice);
            model.setTodayTotalPrice(todayTotalPrice);

            /** 缓存车工工作状态 */
            PrefsHelper.putString(activity.context, "RtyFkdKQZMNJ3ed8",
                    workingStatus);

            // 设置用户名
            PrefsHelper.putString(activity.context, "W4wM5Ya8vQ6Xd0hZz", driverName);

            // The UI is refreshed from the model built above, with the activity's emptyText passed
            // through as given.
            activity.updateOnOffUi(model, activity.emptyText);

            // Fetches when orderId is non-empty or the status is BUSY; for example orderId "" with
            // status BUSY still calls fetchOrderInfo with the empty id.
            if (!StringUtils.isEmpty(model.getOrderId())
                    || model.getWorkingStatus().equals("BUSY"))
                activity.fetchOrderInfo(model.getOrderId());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 网络请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        String def = activity.getResources().getString(R.string.default_error);

        try {

            String json = new String(responseBody);
            JSONObject errorResponse = new JSONObject(json);
            String errorCode = errorResponse.getString("errorCode");

            // handleAuthError decides from the status code and errorCode whether the session was
            // ended; only then is the screen finished.
            boolean isLogout = SessionUtils.handleAuthError(activity.context,
                    statusCode, errorCode);
            if (isLogout) {
                activity.finish();
            }
        } catch (Exception ex) {
            // A null body, or one that is not JSON or lacks errorCode, lands here and the activity
            // stays open.
            def = activity.getResources().getString(R.string.server_error);
        }
    }
}
