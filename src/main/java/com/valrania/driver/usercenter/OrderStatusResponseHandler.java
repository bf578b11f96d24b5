/*
 * Handles the response to an order-status query for a BaseOrderActivity. It parses orderStatus
 * from the JSON body and compares it with the status the screen was built with, logging under the
 * activity's tag when they match. CANCEL, RETURN and ARRIVED are accepted without any action, and
 * any unlisted value makes onSuccess return at once. The stored context is used only to build the
 * Intent in the navigation block.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.model.AppEnum;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderStatusResponseHandler extends AsyncHttpResponseHandler {
    final BaseOrderActivity activity;

    /**
     * The status the calling screen stands for; each case logs only when the server reports this
     * same value.
     */
    final AppEnum.OrderStatus status;

    final Context context;
    OrderStatusResponseHandler(BaseOrderActivity activity,AppEnum.OrderStatus status,Context context){
        this.activity=activity;
        this.status=status;
        this.context=context;
    }

    // 网络请求成功
    // 此方法在主线程执行
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        try {
            String json = new String(responseBody);
            JSONObject jsonObject = new JSONObject(json);
            /** 订单处理状态 */
            String order_status = jsonObject.getString("orderStatus");
            // 不再跳转页面，目标页面始终为空
            Class targetClass = null;
            // Example: a body with orderStatus DELIVERING and status DELIVERING logs "current
            // status==DELIVERING"; with status OCCUPIED the case just breaks.
            switch (order_status) {
                case "CANCEL":
                case "RETURN":
                case "ARRIVED":
                    break;
                case "OCCUPIED":
                    if (status == AppEnum.OrderStatus.OCCUPIED) {
                        Log.d(activity.tag, "current status==OCCUPIED");
                    }
                    break;
                case "DELIVERING":
                    if(status == AppEnum.OrderStatus.DELIVERING) {
                        Log.d(activity.tag,
                                "current status==DELIVERING");
                    }
                    break;
                case "MAINTAINING":
                    if (status == AppEnum.OrderStatus.MAINTAINING) {
                        Log.d(activity.tag,
                                "current status==MAINTAINING");
                    }
                    break;
                case "MAINTAIN_OVER":
                    if (status == AppEnum.OrderStatus.MAINTAIN_OVER) {
                        Log.d(activity.tag,
                                "current status==MAINTAIN_OVER");
                    }
                    break;
                default:
                    // Unknown status strings leave onSuccess before the navigation block is
                    // reached.
                    return;
            }
            // With a target set, the current order would be forwarded under the shared extra key
            // and the target started from the activity.
            if (null != targetClass) {
                Intent intent = new Intent();
                intent.setClass(context, targetClass);
                Bundle bundle = new Bundle();
                bundle.putSerializable("iO0G7lo4qjB62qVK", activity.order);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (final Exception e) {
        }
    }

    // 网络请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // Failures are only printed; the screen state is left as it was.
        error.printStackTrace();
    }
}
