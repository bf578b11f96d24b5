/*
 * Callback for the push-ID binding request sent from UserCenterActivity. It only logs, under the
 * activity's TAG, the status code on success or the response body on failure.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class BindPushResponseHandler extends AsyncHttpResponseHandler {
    final UserCenterActivity activity;

    BindPushResponseHandler(UserCenterActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e(activity.TAG, "个推推送ID绑定成功" + statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        try {
            // If the failure has no body, responseBody is null and new String throws; the catch
            // then prints that trace in place of the log line.
            String json = new String(responseBody);
            Log.e(activity.TAG, "gettui " + json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
