/*
 * Handles the initial order-detail response for UserCenterActivity and routes it to one of three
 * views. Only a responseType of ORDER_INFO is acted on. Its content object is parsed with
 * OrderParser, and a non-null order goes to the cancel-waiting dialog, the store order page or the
 * regular order page. On failure, the error body is checked with SessionUtils.handleAuthError
 * before the exception is printed.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

class UserCenterOrderInfoResponseHandler extends AsyncHttpResponseHandler {
    final UserCenterActivity activity;
    final String tag;

    UserCenterOrderInfoResponseHandler(UserCenterActivity activity,String tag){
        this.activity=activity;
        this.tag=tag;
    }
    // 网络请求成功
    // 此方法在主线程执行
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        try {
            String json = new String(responseBody);
            Log.e(activity.TAG, tag + "初始加载的订单详情" + json);
            JSONObject jsonObject = new JSONObject(json);
            String response_type = jsonObject.getString("responseType");

            // content is read before the type check, so a body without it throws even when
            // responseType is not ORDER_INFO.
            JSONObject jsonOrderInfo = jsonObject.getJSONObject("content");
            if (response_type.equals("ORDER_INFO")) {

                NewOrderModel order = OrderParser.parseNewOrder(jsonOrderInfo);
                if (order != null) {
                    // The code OrderParser derives from order type and service type selects the
                    // branch below and supplies the service name shown in the dialog.
                    int orderType = OrderParser.getOrderTypeCode(
                            order.getOrderType(), order.getServiceType());
                    // 判断初始订单中的状态，如果是等待撤销直接弹出框
                    if (order.getOrderStatus().equals("CANCEL_WAITING")
                            && order.getCancelStatus()
                            .equals("CANCEL_WAITING")) {
                        // The dialog opens only when both orderStatus and cancelStatus are
                        // CANCEL_WAITING; if only cancelStatus is, the next branch opens the store
                        // page instead.
                        activity.showCancelWaitingDialog(
                                activity.context,
                                order,
                                OrderParser.getServiceTypeName(orderType));
                    } else if (orderType == 4
                            || order.getCancelStatus().equals(
                            "CANCEL_WAITING")) {
                        // Type code 4 or a pending cancel status goes here; for example
                        // orderStatus DELIVERING with cancelStatus CANCEL_WAITING opens the store
                        // page.
                        activity.openStoreOrderPage(order);
                    } else {
                        activity.openOrderPage(order, null);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 网络请求失败
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        try {
            String json = new String(responseBody);
            Log.e(activity.TAG, statusCode + "：" + json);
            JSONObject errorResponse = new JSONObject(json);
            String errorCode = errorResponse.getString("errorCode");

            boolean isLogout = SessionUtils.handleAuthError(activity.context,
                    statusCode, errorCode);
            if (isLogout) {
                // After a logout the method returns early, so the request error is not printed.
                return;
            }
        } catch (Exception ex) {
            // A null or non-JSON body, or one without errorCode, is printed here and then falls
            // through to print the request error as well.
            ex.printStackTrace();
        }
        error.printStackTrace();
    }
}
