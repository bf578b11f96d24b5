/*
 * Handles the reply to the SMS authentication code request. A 200 shows a sent toast, and a
 * failure maps the JSON errorCode to a message. Both paths close the activity's loading dialog.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class GetAuthCodeResponseHandler extends AsyncHttpResponseHandler {
    
    final FindPasswordActivity activity;
    
    GetAuthCodeResponseHandler(final FindPasswordActivity findPasswordActivity) {
        activity = findPasswordActivity;
    }
    
    @Override
    public void onSuccess(final int status, final Header[] headerArr, final byte[] resBytes) {
        // A success callback with a status other than 200 shows nothing but still hides the
        // loading dialog.
        if (status == 200) {
            DialogUtil.showToast(activity.getApplicationContext(), "短信认证码发送成功");
        }
        activity.hideLoading();
    }
    
    @Override
    public void onFailure(final int status, final Header[] headerArr, final byte[] resBytes, final Throwable error) {
        // Starts as the generic error text, and only FIELD_VALIDATION_ERROR replaces it. Any parse
        // failure, including null bytes or a body without errorCode, switches it to the server
        // error text.
        String msg = activity.getResources().getString(R.string.default_error);
        try {
            String response = new String(resBytes);
            Log.e(activity.className, response);
            JSONObject obj = new JSONObject(response);
            String errorCode = obj.getString("errorCode");
            switch (errorCode) {
            case "FIELD_VALIDATION_ERROR":
                msg = "验证码发送失败";
                break;
            }
        } catch (Exception e) {
            msg = activity.getResources().getString(R.string.server_error);
        }
        // The status is appended to the text, so a validation failure with 400 shows "验证码发送失败400".
        DialogUtil.showToast(activity.context, msg + status);
        activity.hideLoading();
    }
}
