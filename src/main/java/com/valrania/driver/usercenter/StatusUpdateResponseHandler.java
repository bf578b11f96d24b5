/*
 * Finishes a status-update request for a BaseOrderActivity by moving to the next screen. With a
 * non-null targetClass and HTTP 200, it starts that class with the current order as a Serializable
 * extra and finishes the current screen. A null targetClass leaves the screen where it is.
 * Failures are printed and logged under the activity's tag.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class StatusUpdateResponseHandler extends AsyncHttpResponseHandler {
    final BaseOrderActivity activity;

    final Class targetClass;

    final Context context;

    StatusUpdateResponseHandler(BaseOrderActivity activity,Class targetClass,Context context){
        this.activity=activity;
        this.targetClass=targetClass;
        this.context=context;
    }
    // 网络请求成功
    // 此方法在主线程执行
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        // A null target means the request changes only server state, so success needs no screen
        // change.
        if (targetClass != null) {

            if (statusCode == 200) {
                Intent intent = new Intent();
                intent.setClass(context, targetClass);
                Bundle bundle = new Bundle();
                bundle.putSerializable("iO0G7lo4qjB62qVK", activity.order);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Finishing after the start removes the old status screen, so Back does not return
                // to it.
                activity.finish();
            }
        }
    }

    // 网络请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {

        error.printStackTrace();
        Log.e(activity.tag, "更新状态出错了。");
    }
}
