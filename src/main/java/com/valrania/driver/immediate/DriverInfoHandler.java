/*
 * Parses MainActivity's driver-info reply into a DriverInfoModel and saves the working status to
 * preferences. It passes the model and the activity's pending value to updateOnOffUi, then loads
 * the order detail when there is an order ID or the driver is BUSY. On failure it lets
 * SessionUtils decide whether an auth error closes the activity. Otherwise it shows the error
 * message followed by the status code.
 */
package com.valrania.driver.immediate;

import android.util.Log;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class DriverInfoHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;
    final String requestTag;

    DriverInfoHandler(MainActivity activity, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Each get call throws if its key is missing or has the wrong type; the catch below then
        // skips the save, the UI update and the detail request.
        try {
            String responseStr = new String(response);
            Log.i(activity.logTag, requestTag + " getDriverInfogetDriverInfo：" + responseStr);
            JSONObject responseObj = new JSONObject(responseStr);
            DriverInfoModel model = new DriverInfoModel();
            String driverId = responseObj.getString("driverId");
            String driverName = responseObj.getString("driverName");
            double level = responseObj.getDouble("level");
            String phoneNumber = responseObj.getString("phoneNumber");
            String avatarLink = responseObj.getString("avatarLink");
            int todayOrderNumber = responseObj.getInt("todayOrderNumber");
            int historyOrderNumber = responseObj.getInt("historyOrderNumber");
            String orderId = responseObj.getString("orderId");
            String workingStatus = responseObj.getString("workingStatus");
            double todayTotalPrice = responseObj.getDouble("todayTotalPrice");
            double historyTotalPrice = responseObj.getDouble("historyTotalPrice");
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

            // OnOffFragment reads this same preference key to decide whether to show online and
            // whether to start LocalService.
            PrefsHelper.putString(activity.activityContext, "RtyFkdKQZMNJ3ed8", workingStatus);
            Log.i(activity.logTag, "已回到 S0OnOffFragmentView 界面，开始更新数据" + workingStatus);

            activity.updateOnOffUi(model, activity.pendingValue);

            //如果有订单ID或正在忙碌，再次刷新订单详情。
            if (!StringUtils.isEmpty(model.getOrderId()) || model.getWorkingStatus().equals("BUSY")) {
                // When only the BUSY condition holds, this is called with an empty order ID.
                activity.loadOrderDetail(model.getOrderId());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The default message is kept when the error body parses; it is replaced by the
        // server-error text when the body is null, is not JSON or has no errorCode.
        String errorMsg = activity.getResources().getString(R.string.default_error);
        try {
            String responseStr = new String(responseBody);
            Log.e(activity.logTag, statusCode + "：" + responseStr);
            JSONObject responseObj = new JSONObject(responseStr);
            String errorCode = responseObj.getString("errorCode");
            //处理错误码，需要时结束当前Activity。
            if (SessionUtils.handleAuthError(activity.activityContext, statusCode, errorCode)) {
                // finish() makes isFinishing() return true, which suppresses the toast below.
                activity.finish();
            }
        } catch (Exception ex) {
            errorMsg = activity.getResources().getString(R.string.server_error);
        }
        // Shown unless the screen was closed for a new login.
        if (!activity.isFinishing())
            DialogUtil.showToast(activity.activityContext, errorMsg + statusCode);
    }
}
