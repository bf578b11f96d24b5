/*
 * Handles the reply to a password change. A 200 clears the saved token, tells the user to log in
 * again, opens LoginActivity and closes this screen. A failure reads errorCode from a JSON object
 * or the first element of a JSON array, maps it through a small byte code to a message and shows
 * it. Both paths hide the loading dialog.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ModifyPasswordResponseHandler extends AsyncHttpResponseHandler {
    
    final ModifyPasswordActivity activity;
    
    ModifyPasswordResponseHandler(final ModifyPasswordActivity modifyPasswordActivity) {
        activity = modifyPasswordActivity;
    }
    
    @Override
    public void onSuccess(final int status, final Header[] headerArr, final byte[] resBytes) {
        
        if (status == 200) {
            // Blanking the stored token is what forces the new login that the toast asks for.
            PrefsHelper.putString(activity.getApplicationContext(), "Os3J2PuS4WCQQlvqj", "");
            activity.hideLoading();
            DialogUtil.showToast(activity.getApplicationContext(), "密码修改成功，请重新登录");
            Intent intent = new Intent();
            intent.setClass(activity.context, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.hideLoading();
        }
        
    }
    
    @Override
    public void onFailure(final int status, final Header[] headerArr, final byte[] resBytes, final Throwable error) {
        String msg = activity.getResources().getString(R.string.default_error);
        try {
            // Local codes that link the errorCode strings to messages; errorType stays -1 when
            // nothing matches, which leaves the generic text.
            final byte FIELD_VALIDATION_ERROR = 2;
            final byte PASSWORD_CANNOT_EQUAL = 3;
            final byte ILLEGAL_PASSWORD = 1;
            final byte ERROR_PASSWORD = 0;
            String response = new String(resBytes);
            byte errorType = -1;
            Log.e(activity.className, response);
            String errorCode;
            JSONObject obj;
            // the server may answer with an array of errors; the first one is used
            int pos = response.indexOf("[");
            // Example: for "[{\"errorCode\":\"ERROR_PASSWORD\"}]", "[" is at index 0, so the first
            // array element is used, errorType becomes 0 and the wrong-old-password text is shown.
            // An empty array makes getJSONObject(0) throw, which gives the server error text.
            if (pos > -1) {
                JSONArray arr = new JSONArray(response);
                obj = arr.getJSONObject(0);
            } else {
                obj = new JSONObject(response);
            }
            errorCode = obj.getString("errorCode");
            switch (errorCode) {
            case "FIELD_VALIDATION_ERROR":
                errorType = FIELD_VALIDATION_ERROR;
                break;
            case "PASSWORD_CANNOT_EQUAL":
                errorType = PASSWORD_CANNOT_EQUAL;
                break;
            case "ILLEGAL_PASSWORD":
                errorType = ILLEGAL_PASSWORD;
                break;
            case "ERROR_PASSWORD":
                errorType = ERROR_PASSWORD;
                break;
            default:
                break;
            }
            // The case labels are byte constants to match errorType's type; -1 hits no case.
            switch (errorType) {
            case ERROR_PASSWORD:
                msg = "原密码错误";
                break;
            case FIELD_VALIDATION_ERROR:
                msg = "密码不符合规则";
                break;
            case ILLEGAL_PASSWORD:
                msg = "新密码太简单，请重新输入";
                break;
            case PASSWORD_CANNOT_EQUAL:
                msg = "输入的新密码跟老密码一样了";
                break;
            }
        } catch (Exception e) {
            msg = activity.getResources().getString(R.string.server_error);
        }
        // No status is appended here.
        DialogUtil.showToast(activity.context, msg);
        activity.hideLoading();
    }
}
