/*
 * Takes the server's order lookup that follows a new-order push and acts only when responseType is
 * ORDER_INFO or NEW_ORDER and the content parses to an order. It announces and notifies first,
 * then stamps the creation time. Orders older than the 180 s window are dropped. Orders already in
 * the local KJDB table are logged and skipped; new ones are saved and may open NewOrdersActivity.
 * Every failure is caught and logged, so a bad response never reaches the HTTP library.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.immediate.NewOrdersActivity;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;
import org.kymjs.kjframe.KJDB;

/**
 * Handles the order lookup that follows a new-order push. It tries the voice prompt (spoken only with
 * a TTS licence) and notifies, then saves the order and may open the new-order screen.
 */
class NewOrderResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Prepended to the success log line so the log shows which push caused this lookup.
     */
    final String logPrefix;
    final Context context;
    final GtPushMessageReceiver receiver;

    NewOrderResponseHandler(GtPushMessageReceiver receiver, String logPrefix, Context context) {
        this.receiver = receiver;
        this.logPrefix = logPrefix;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        try {
            String res = new String(bytes);
            Log.e(receiver.TAG, logPrefix + "新订单准备弹出推送消息" + res);
            JSONObject jsonObject = new JSONObject(res);
            String type = jsonObject.getString("responseType");
            // Other response types are ignored without any log or notification.
            if (type.equals("ORDER_INFO") || type.equals("NEW_ORDER")) {
                JSONObject content = jsonObject.getJSONObject("content");
                NewOrderModel newOrder = OrderParser.parseNewOrder(content);
                if (newOrder != null) {
                    newOrder.setUserDistance("");
                    // The combined type code picks the service name used in the voice prompt and
                    // the notification, and later it decides whether the order screen may open
                    // without the preference.
                    int orderTypeCode = OrderParser.getOrderTypeCode(newOrder.getOrderType(), newOrder.getServiceType());
                    String serviceName = OrderParser.getServiceTypeName(orderTypeCode);
                    //如果是语音播报的，这里就加个播报。
                    receiver.speakIfEnabled(context, "您有新的" + serviceName + "订单了");
                    receiver.showNotification(context, "您有新的" + serviceName + "订单了", "取车地点：" + newOrder.getGetCarAddress() + "，还车地点：" + newOrder.getReturnAddress(), NewOrdersActivity.class, null, 1);
                    try {
                        // A parse failure here is only logged; the second parse below fails the
                        // same way and then skips storage and the screen.
                        newOrder.setCreateLongTime(CommonUtil.parseDateTime(newOrder.getTimeCreated()).getTime());
                    } catch (Exception e) {
                        Log.e(receiver.TAG, "推送消息时间格式错误");
                    }
                    // Read before the time checks; it takes part only when the order is new and
                    // NewOrdersActivity is not already on top.
                    boolean isAcceptOrder = PrefsHelper.getBoolean(context, "UTIILM7DGxqbyRjZ");
                    try {
                        long createLongTime = CommonUtil.parseDateTime(
                                newOrder.getTimeCreated()).getTime();
                        newOrder.setCreateLongTime(createLongTime);
                        long elapsed = new Date().getTime() - createLongTime;
                        // Integer division truncates the delta. At elapsed 200000 ms, (200000 -
                        // 180000) / 1000 = 20 > 0, so the order is expired. At 180500 ms, 500 /
                        // 1000 = 0, so the order is kept; orders count as fresh up to 180999 ms
                        // old.
                        long delta = (elapsed - 180000L) / 1000;
                        if (delta > 0) {
                            Log.e(receiver.TAG, elapsed + "订单已过期了" + delta);
                        } else {
                            KJDB kjDb = KJDB.create(context, true);
                            List<NewOrderModel> orders = kjDb.findAllByWhere(NewOrderModel.class, "orderUUid='" +
                                    String.valueOf(newOrder.getOrderUUid()).replace("'", "''") + "'");
                            if (orders != null && orders.size() > 0) {//存在订单
                                Log.e(receiver.TAG, orders.get(0).getOrderStatus() + orders.get(0).getCreateLongTime() + "已经有了数据了。" + newOrder.getOrderUUid());
                            } else {
                                // Saving happens before the activity check, so the order is stored
                                // even when no screen opens.
                                kjDb.save(newOrder);
                                kjDb.findAllByWhere(NewOrderModel.class, "orderStatus=='NEW'");
                                // If the new-order screen is already showing, nothing is launched
                                // here.
                                boolean topMatch = CommonUtil.isTopActivityMatch(context.getApplicationContext(), "NewOrdersActivity");
                                if (!topMatch) {
                                    Log.e(receiver.TAG, topMatch + "  isTopNewOrdersActivity开始跳转，插入数据库，弹出接单界面！isAcceptOrder" + isAcceptOrder);
                                    Intent intent = new Intent();
                                    intent.setClass(context, NewOrdersActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("action", "d5qACcxT01lUMJ4j");
                                    bundle.putSerializable("iO0G7lo4qjB62qVK", newOrder);
                                    intent.putExtras(bundle);
                                    // Needed because the context may not be an Activity, and
                                    // starting an activity from outside one requires a new task.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Type code 2 opens the screen even when the preference is
                                    // false.
                                    if (isAcceptOrder || orderTypeCode == 2) {
                                        context.startActivity(intent);
                                    } else {
                                        Log.i(receiver.TAG, "APP_ONOFF_IS_TOP=false，不能弹出新订单");
                                    }
                                }
                            }
                        }
                    } catch (Exception d) {
                        d.printStackTrace();
                        Log.e(receiver.TAG, "日期转换错误。");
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
            // Only logs the status and body; no retry and no user-visible notice.
            String res = new String(bytes);
            Log.e(receiver.TAG, statusCode + "：" + res);
        } catch (Exception e) {
            throwable.printStackTrace();
        }
    }
}
