/*
 * Takes the order-detail lookup that follows an order push and acts on the reported status when
 * responseType is ORDER_INFO. CANCEL and CANCEL_WAITING each update the local order status, open
 * CancelOrderActivity with matching extras, speak a prompt and post a notification with its own
 * id. Any other status is passed back to the receiver, but only while the order page is showing.
 * On failure the error body is checked for an auth error, which SessionUtils may take over.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.immediate.CancelOrderActivity;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderInfoResponseHandler extends AsyncHttpResponseHandler {
    final String logPrefix;
    final Context context;
    final GtPushMessageReceiver receiver;

    OrderInfoResponseHandler(GtPushMessageReceiver receiver, String logPrefix, Context context) {
        this.receiver = receiver;
        this.logPrefix = logPrefix;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        try {
            String result = new String(bytes);
            Log.i(receiver.TAG, logPrefix + "消息推送中订单详情" + result);
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("responseType");
            // Read before the type check, so a response without content throws into the catch
            // whatever its type.
            JSONObject content = jsonObject.getJSONObject("content");
            if (type.equals("ORDER_INFO")) {

                NewOrderModel newOrder = OrderParser.parseNewOrder(content);
                // The type code only feeds the service name in prompts and, further down, the code
                // == 4 routing test.
                int code = OrderParser.getOrderTypeCode(newOrder.getOrderType(), newOrder.getServiceType());
                if (newOrder.getOrderStatus().equals("CANCEL")) {
                    //启动取消订单界面
                    Intent intent = new Intent();
                    intent.setClass(context, CancelOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The two cancel branches differ in this action string and the cancel_waiting
                    // flag, which the cancel screen can read to tell the cases apart.
                    bundle.putString("VNz7zmiFPBuzbpTK", "cancel");
                    bundle.putSerializable("iO0G7lo4qjB62qVK", newOrder);
                    bundle.putString("orderId", newOrder.getOrderUUid());
                    bundle.putBoolean("cancel_waiting", false);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The local status is updated before the screen starts, so the screen can read
                    // the new status when it loads.
                    receiver.updateLocalOrderStatus(context, newOrder.getOrderUUid(), "CANCEL_ORDER");
                    context.startActivity(intent);
                    receiver.speakIfEnabled(context, "您的" + OrderParser.getServiceTypeName(code) + "订单已被车主取消了");
                    String notifyTitle = OrderParser.getServiceTypeName(code) + "订单已被车主取消";
                    // Notification ids 11 and 12 keep the cancel and cancel-waiting notices apart
                    // so one does not replace the other.
                    receiver.showNotification(context, notifyTitle, "车主已取消" + OrderParser.getServiceTypeName(code) + "订单", UserCenterActivity.class, newOrder, 11);
                } else if (newOrder.getOrderStatus().equals("CANCEL_WAITING")) {
                    // Stores the waiting state in preferences as well as in the local order record
                    // below.
                    PrefsHelper.putString(context, "as456da456sdeEzxYr1", "CANCEL_WAITING");
                    //启动取消订单界面
                    Intent intent = new Intent();
                    intent.setClass(context, CancelOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("VNz7zmiFPBuzbpTK", "cancel_waiting");
                    bundle.putBoolean("cancel_waiting", true);
                    bundle.putSerializable("iO0G7lo4qjB62qVK", newOrder);
                    bundle.putString("orderId", newOrder.getOrderUUid());
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    receiver.updateLocalOrderStatus(context, newOrder.getOrderUUid(), "CANCEL_WAITING");
                    context.startActivity(intent);
                    receiver.speakIfEnabled(context, "您的" + OrderParser.getServiceTypeName(code) + "订单已被车主取消需要您还车给车主");
                    String notifyTitle = "您的" + OrderParser.getServiceTypeName(code) + "订单已被车主取消了";
                    receiver.showNotification(context, notifyTitle, "订单已被车主取消需要您还车给车主。", UserCenterActivity.class, newOrder, 12);
                } else if (!CommonUtil.isOnOrderPage(context)) {
                    Log.e(receiver.TAG, "推送的 isTopNewOrdersActivity不在顶部。");
                } else {
                    if (newOrder != null) {
                        // Type code 4, or a cancel status of CANCEL_WAITING, goes to the
                        // driver-status handler; every other order goes to the general
                        // status-change handler.
                        if (code == 4 || newOrder.getCancelStatus().equals("CANCEL_WAITING")) {
                            receiver.handleDriverOrderStatus(context, newOrder);
                        } else {
                            receiver.handleOrderStatusChange(context, newOrder);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        try {
            String res = new String(bytes);
            Log.e(receiver.TAG, statusCode + " 消息推送中getOrderInfoByUUid：" + res);
            JSONObject jsonObject = new JSONObject(res);
            String errorCode = jsonObject.getString("errorCode");
            // When the auth error is handled, return skips the stack trace; a body that cannot be
            // parsed falls through the empty catch and the stack trace is printed.
            if (SessionUtils.handleAuthError(context, statusCode, errorCode)) {
                return;
            }
        } catch (Exception e) {
        }
        throwable.printStackTrace();
    }
}
