/*
 * Fills PushOrderPositionActivity's return-address view from the reply, in the form
 * "backName[backAddress]". On failure, the four token error codes open LoginActivity and finish
 * the screen. Otherwise a toast shows the default message, or the server-error message when the
 * body can't be read, followed by the status code.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.usercenter.LoginActivity;

import org.apache.http.Header;
import org.json.JSONObject;

class PushBackAddressHandler extends AsyncHttpResponseHandler {

    final PushOrderPositionActivity activity;
    final String requestTag;

    PushBackAddressHandler(PushOrderPositionActivity activity, String requestTag) {

        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

        try {
            String responseStr = new String(response);
            Log.w(activity.simpleName, requestTag + "：" + responseStr);
            final JSONObject responseObj = new JSONObject(responseStr);
            // A missing key throws before setText, so the view keeps its earlier text.
            activity.address2View.setText(responseObj.getString("backName") + "[" + responseObj.getString("backAddress") + "]");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The status code is appended straight after the message; for example, a 500 reply shows
        // the message text followed by "500".
        String errorMsg = activity.getResources().getString(R.string.default_error);
        try {
            String responseStr = new String(responseBody);
            Log.e(activity.simpleName, statusCode + "：" + responseStr);
            JSONObject responseObj = new JSONObject(responseStr);
            String errorCode = responseObj.getString("errorCode");
            //需要重新登录的errorCode：INVALID_ACCESS_TOKEN，TOKEN_LOGOUT，TOKEN_CANCELED_BY_OTHERS，REQUEST_FROM_NON_MOBILE_DEVICE
            switch (errorCode) {
                case "INVALID_ACCESS_TOKEN":
                case "TOKEN_LOGOUT":
                case "TOKEN_CANCELED_BY_OTHERS":
                case "REQUEST_FROM_NON_MOBILE_DEVICE":
                    Intent intent = new Intent();
                    intent.setClass(activity.getApplicationContext(), LoginActivity.class);
                    activity.startActivity(intent);
                    // finish() makes isFinishing() true, so the toast below is skipped for these
                    // codes.
                    activity.finish();
                    break;
                default:
            }
        } catch (Exception ex) {
            // Used when the body is null, is not JSON or has no errorCode.
            errorMsg = activity.getResources().getString(R.string.server_error);
        }
        // Shown unless the screen was closed for a new login.
        if (!activity.isFinishing())
            DialogUtil.showToast(activity, errorMsg + statusCode);
    }
}
