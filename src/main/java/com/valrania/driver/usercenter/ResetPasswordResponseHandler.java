/*
 * Handles the reply to a password reset by SMS code. Success closes FindPasswordActivity, with a
 * toast only when the status is 200. Failure maps errorCode to a message and shows it with the
 * status appended. Both paths hide the loading dialog.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class ResetPasswordResponseHandler extends AsyncHttpResponseHandler {
    
    final FindPasswordActivity activity;
    
    ResetPasswordResponseHandler(final FindPasswordActivity findPasswordActivity) {
        activity = findPasswordActivity;
    }
    
    @Override
    public void onSuccess(final int status, final Header[] headerArr, final byte[] resBytes) {
        if (status == 200) {
            DialogUtil.showToast(activity.getApplicationContext(), "密码修改成功，请登录");
        }
        // finish runs for any success status, not only 200, and comes before the dialog is hidden.
        activity.finish();
        activity.hideLoading();
    }
    
    @Override
    public void onFailure(final int status, final Header[] headerArr, final byte[] resBytes, final Throwable error) {
        String msg = activity.getResources().getString(R.string.default_error);
        try {
            String response = new String(resBytes);
            Log.e(activity.className, response);
            JSONObject obj = new JSONObject(response);
            String errorCode = obj.getString("errorCode");
            
            // Three codes are mapped: unknown account, wrong code and expired code. For example,
            // AUTH_CODE_OVERDUE with status 400 shows "验证码超时400"; other codes keep the generic
            // text.
            switch (errorCode) {
            case "ACCOUNT_NOT_EXIST":
                msg = "帐号不存在";
                break;
            case "AUTH_CODE_NOT_CORRECT":
                msg = "验证码错误";
                break;
            case "AUTH_CODE_OVERDUE":
                msg = "验证码超时";
                break;
            }
        } catch (Exception e) {
            // Also reached when the body is null or has no errorCode.
            msg = activity.getResources().getString(R.string.server_error);
        }
        DialogUtil.showToast(activity.context, msg + status);
        activity.hideLoading();
    }
}
