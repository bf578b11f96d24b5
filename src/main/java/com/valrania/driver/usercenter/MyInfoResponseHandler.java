/*
 * Loads the driver profile. On success it copies fields from the JSON body into a new
 * DriverInfoModel and hands it to updateDriverInfo. On failure SessionUtils decides whether the
 * session has ended, and if so the screen closes. requestName only labels the log line.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.DriverInfoModel;

import org.apache.http.Header;
import org.json.JSONObject;

class MyInfoResponseHandler extends AsyncHttpResponseHandler {
    
    final MyInfoActivity activity;
    final String requestName;
    
    MyInfoResponseHandler(final MyInfoActivity myInfoActivity, final String whichRequest) {
        activity = myInfoActivity;
        requestName = whichRequest;
    }
    
    @Override
    public void onSuccess(final int statusCode, final Header[] headerArr, final byte[] responseBytes) {
        try {
            String response = new String(responseBytes);
            Log.w(activity.className, requestName + "：" + response);
            JSONObject driverInfo = new JSONObject(response);
            
            DriverInfoModel model = new DriverInfoModel();
            // Each getString and getInt throws if its key is missing, so a body without any one
            // field, for example license, leaves the screen unchanged and only prints a stack
            // trace.
            String driverId = driverInfo.getString("driverId");
            String driverName = driverInfo.getString("driverName");
            int level = driverInfo.getInt("level");
            String phoneNumber = driverInfo.getString("phoneNumber");
            String avatarLink = driverInfo.getString("avatarLink");
            String orderId = driverInfo.getString("orderId");
            model.setLicense(driverInfo.getString("license"));
            model.setAvatarLink(avatarLink);
            model.setDriverId(driverId);
            model.setDriverName(driverName);
            model.setOrderId(orderId);
            model.setLevel(level);
            model.setPhoneNumber(phoneNumber);
            // Reached only when all seven fields parsed.
            activity.updateDriverInfo(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(final int statusCode, final Header[] headerArr, final byte[] responseBytes, final Throwable error) {
        String msg = activity.getResources().getString(R.string.default_error);
        try {
            String response = new String(responseBytes);
            Log.e(activity.className, statusCode + "：" + response);
            
            JSONObject obj = new JSONObject(response);
            String errorCode = obj.getString("errorCode");
            // The status code and errorCode go to SessionUtils; when it returns true the activity
            // is finished, and the isFinishing check below then suppresses the toast.
            boolean isLogout = SessionUtils.handleAuthError(activity.context, statusCode, errorCode);
            if (isLogout) {
                activity.finish();
            }
        } catch (Exception e) {
            // Parse failures, including a null body, replace the generic text with the server
            // error text, and finish is not called.
            msg = activity.getResources().getString(R.string.server_error);
        }
        // Shown unless the screen was closed for a new login.
        if (!activity.isFinishing())
            DialogUtil.showToast(activity.context, msg + statusCode);
    }
}
