/*
 * Handles the reply to binding the push client ID after login. On success it opens
 * UserCenterActivity; on failure it only logs the body, and the user stays on the login screen.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class LoginBindPushResponseHandler extends AsyncHttpResponseHandler {
    
    final LoginActivity activity;
    
    LoginBindPushResponseHandler(final LoginActivity loginActivity) {
        activity = loginActivity;
    }
    
    @Override
    public void onSuccess(final int status, final Header[] headArr, final byte[] resBytes) {
        
        Log.e(activity.className, "个推推送ID绑定成功");
        Intent intent = new Intent();
        intent.setClass(activity.context, UserCenterActivity.class);
        Bundle bundle = new Bundle();
        // Marks the launch as "init" under the user-center extra key.
        bundle.putString("VNz7zmiFPBuzbpTK", "init");
        // Null is stored under the order extra key read in BaseOrderFragmentActivity.onCreate, so that screen
        // starts with no order.
        bundle.putSerializable("iO0G7lo4qjB62qVK", null);
        intent.putExtras(bundle);
        // Adds NEW_TASK to the launch intent; the login activity is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    
    @Override
    public void onFailure(final int status, final Header[] headArr, final byte[] resBytes, final Throwable error) {
        
        try {
            // Null bytes make this constructor throw, which the catch below prints.
            String response = new String(resBytes);
            Log.e(activity.className, "gettui " + response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
