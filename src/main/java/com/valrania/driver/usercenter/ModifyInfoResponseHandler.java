/*
 * Handles the reply to the name update. Success shows a toast and closes ModifyInfoActivity.
 * Failure shows a message chosen from errorCode with the status appended. The loading dialog is
 * hidden on both paths.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class ModifyInfoResponseHandler extends AsyncHttpResponseHandler {
    
    final ModifyInfoActivity activity;
    
    ModifyInfoResponseHandler(final ModifyInfoActivity modifyInfoActivity) {
        activity = modifyInfoActivity;
    }
    
    @Override
    public void onSuccess(final int statusCode, final Header[] headerArr, final byte[] responseBytes) {
        
        try {
            // The body is only logged, not parsed; a null body throws here and shows the
            // format-error toast instead of closing the screen.
            String response = new String(responseBytes);
            Log.e(activity.className, "suc:" + response);
            DialogUtil.showToast(activity.getApplicationContext(), "姓名修改成功");
            activity.finish();
        } catch (Exception e) {
            DialogUtil.showToast(activity.getApplicationContext(), "返回数据格式错误");
            e.printStackTrace();
        }
        // Called after finish, so the dialog is still dismissed while the activity closes.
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
            // Only AUTHENTICATION_NOT_EXISTED is mapped, to a prompt to log in again; with status
            // 401 the toast reads "请重新登录401".
            switch (errorCode) {
            case "AUTHENTICATION_NOT_EXISTED":
                msg = "请重新登录";
                break;
            }
        } catch (Exception e) {
            msg = activity.getResources().getString(R.string.server_error);
        }
        DialogUtil.showToast(activity.context, msg + status);
        activity.hideLoading();
    }
}
