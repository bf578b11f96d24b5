/*
 * Routes MainActivity to a screen based on an order-detail reply. Only responseType ORDER_INFO is
 * acted on: OrderParser parses the content, and then the code picks a cancellation dialog, the
 * store-order flow or the general order flow. Failures pass the error code to SessionUtils and are
 * otherwise only logged.
 */
package com.valrania.driver.immediate;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.bll.SessionUtils;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderDetailHandler extends AsyncHttpResponseHandler {

    final MainActivity activity;
    final String requestTag;

    OrderDetailHandler(MainActivity activity, String requestTag) {

        this.activity = activity;
        this.requestTag = requestTag;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

        try {
            String responseStr = new String(response);
            Log.e(activity.logTag, requestTag + "初始加载的订单详情" + responseStr);
            JSONObject responseObj = new JSONObject(responseStr);
            String responseType= responseObj.getString("responseType");
            // This throws if content is missing, even for other response types; the catch below
            // only logs it.
            JSONObject contentObj = responseObj.getJSONObject("content");
            if (responseType.equals("ORDER_INFO")) {
                NewOrderModel model = OrderParser.parseNewOrder(contentObj);
                if (model != null) {
                    int orderType = OrderParser.getOrderTypeCode(model.getOrderType(), model.getServiceType());
                    // The dialog needs both the order status and the cancel status to be
                    // CANCEL_WAITING; an order whose cancel status alone is CANCEL_WAITING falls
                    // to the store flow below.
                    if (model.getOrderStatus().equals("CANCEL_WAITING")&&model.getCancelStatus().equals("CANCEL_WAITING"))
                    {
                        activity.showCancelledOrderDialog(activity.activityContext ,model);
                    }
                    else// 如果订单参数  保养类订单  或者   取消中订单 跳转到对应页面
                    if (orderType == 4 || model.getCancelStatus().equals("CANCEL_WAITING")){
                        // The store flow receives type 4 orders and any order whose cancel status
                        // is CANCEL_WAITING.
                        activity.navigateByStoreOrderStatus(model, null);
                    }
                    else// 其他订单 跳转到对应页面
                    {
                        // Every other parsed order goes to the general flow.
                        activity.navigateByOrderStatus(model,null);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        try {
            String responseStr = new String(responseBody);
            Log.e(activity.logTag, statusCode + "：" + responseStr);
            JSONObject responseObj = new JSONObject(responseStr);
            String errorCode = responseObj.getString("errorCode");
            // When SessionUtils reports the auth error as handled, the return skips logging the
            // throwable.
            if (SessionUtils.handleAuthError(activity.activityContext, statusCode, errorCode)) return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        error.printStackTrace();
    }
}
