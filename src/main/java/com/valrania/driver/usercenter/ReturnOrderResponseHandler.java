/*
 * On a response with HTTP 200, opens the S8ReturnCar screen with the order model given to the
 * constructor passed as a Serializable extra. Failures only print the stack trace.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.immediate.S8ReturnCar;
import com.valrania.driver.model.NewOrderModel;

import org.apache.http.Header;

class ReturnOrderResponseHandler extends AsyncHttpResponseHandler {
    final UserCenterActivity activity;

    final NewOrderModel model;

    ReturnOrderResponseHandler(UserCenterActivity activity,NewOrderModel model){
        this.activity=activity;
        this.model=model;
    }
    // 网络请求成功
    // 此方法在主线程执行
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        // Other success codes that reach onSuccess do nothing, so only an exact 200 moves the
        // driver to the return screen.
        if (statusCode == 200) {

            try {
                // 跳转到还车界面
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity, S8ReturnCar.class);
                // The extra is the model given at construction; the response body is never read.
                bundle.putSerializable("iO0G7lo4qjB62qVK", model);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    // 网络请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        error.printStackTrace();
    }
}
