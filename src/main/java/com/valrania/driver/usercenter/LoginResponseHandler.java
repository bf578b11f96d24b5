/*
 * Handles the login reply. On success it saves the token from the JSON body into preferences and
 * asks the activity to fetch the push client ID. On failure it maps errorCode to a message. Both
 * paths hide the loading dialog last, and the username is used only in log lines.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class LoginResponseHandler extends AsyncHttpResponseHandler {
    
    final LoginActivity activity;
    
    /**
     * The name the user typed, kept for logging only.
     */
    final String username;
    
    LoginResponseHandler(final LoginActivity loginActivity, final String userName) {
        activity = loginActivity;
        username = userName;
    }
    
    @Override
    public void onSuccess(final int status, final Header[] headerArr, final byte[] resBytes) {
        try {
            String response = new String(resBytes);
            // the response carries the session token, so it is not logged
            Log.e(activity.className, username + "login suc");
            JSONObject obj = new JSONObject(response);
            // If the body has no token, getString throws, so nothing is saved, fetchClientId is
            // skipped and the format-error toast is shown.
            String token = obj.getString("token");
            // ModifyPasswordResponseHandler and MyInfoButtonClickListener write an empty string under
            // this same key to log out.
            PrefsHelper.putString(activity.getApplicationContext(), "Os3J2PuS4WCQQlvqj", token);
            activity.fetchClientId();
        } catch (Exception e) {
            DialogUtil.showToast(activity.getApplicationContext(), "返回数据格式错误");
            e.printStackTrace();
        }
        // Runs after fetchClientId has returned, whether or not parsing succeeded.
        activity.hideLoading();
    }
    
    @Override
    public void onFailure(final int status, final Header[] headerArr, final byte[] resBytes, final Throwable error) {
        String msg = activity.getResources().getString(R.string.default_error);
        try {
            String response = new String(resBytes);
            Log.e(activity.className, username + response);
            JSONObject obj = new JSONObject(response);
            String errorCode = obj.getString("errorCode");
            // Example: errorCode "AUTHENTICATION_NOT_EXISTED" gives the wrong-user-or-password
            // text, while an unknown code keeps the generic text.
            switch (errorCode) {
            case "AUTHENTICATION_NOT_EXISTED":
                msg = "用户不存在或密码不正确";
                break;
            case "NOT_PERMITTED":
                msg = "当前状态不能登陆";
                break;
            case "DRIVER_CANNOT_LOGIN_FROM_MOBILE":
                msg = "司机未允许登录app";
                break;
            }
            
            // A second lookup, for the numeric code "2005"; its case differs from those of the
            // first switch, so at most one of the two switches sets msg.
            switch (errorCode) {
            case "2005":
                msg = "登录者信息不存在";
                break;
            default:
                break;
            }
        } catch (Exception e) {
            msg = activity.getResources().getString(R.string.server_error);
        }
        // Unlike the other failure handlers here, this one does not append the status.
        DialogUtil.showToast(activity.context, msg);
        activity.hideLoading();
    }
}
