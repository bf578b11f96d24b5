/*
 * Receives the push SDK's broadcasts. A client-id broadcast stores the id in preferences. A data
 * broadcast decodes the payload bytes as text and hands them to handleMessage. That method parses
 * the JSON and builds the order-info URL, with the saved access token as a header. It either
 * starts a request whose handler carries on, or, for an address change, opens
 * PushOrderPositionActivity directly. The package-private helpers for speech, notifications, the
 * local order table and opening UserCenterActivity are not called here; the response handlers are
 * given this receiver as their first argument.
 */
package com.valrania.driver.bll;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.igexin.sdk.PushConsts;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.immediate.PushOrderPositionActivity;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;

import java.util.List;

import org.json.JSONObject;
import org.kymjs.kjframe.KJDB;

/**
 * 个推消息接收：保存clientId，并处理推送的订单消息。
 * A message payload is JSON {"type": "NEW_ORDER" | "ORDER_STATUS" | "CHANGE_ADDRESS", "orderUuid": "..."}.
 * New orders and status changes fetch the order first (order-info) and go on in
 * NewOrderResponseHandler / OrderInfoResponseHandler; an owner's cancellation is a status change.
 */
public class GtPushMessageReceiver extends BroadcastReceiver {

    final String TAG = "GtPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras carries nothing to act on and is ignored.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // CMD_ACTION selects the event; any other action falls to default and is dropped.
        switch (bundle.getInt(PushConsts.CMD_ACTION)) {
            case PushConsts.GET_CLIENTID:
                // Login and UserCenterActivity send this id to the server.
                String clientId = bundle.getString("clientid");
                Log.i(TAG, "clientid:" + clientId);
                // Stored under a fixed preference key, replacing any earlier id.
                PrefsHelper.putString(context, "1d456fgdfS6W00", clientId);
                break;
            case PushConsts.GET_MSG_DATA:
                // A data broadcast with no payload is skipped.
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // new String without a charset decodes with the platform default encoding.
                    handleMessage(context, new String(payload));
                }
                break;
            default:
                break;
        }
    }

    private void handleMessage(Context context, String data) {
        Log.i(TAG, "推送消息：" + data);
        try {
            JSONObject message = new JSONObject(data);
            // getString throws if type or orderUuid is missing, so such a message is logged as
            // malformed and dropped before any request.
            String type = message.getString("type");
            String orderUuid = message.getString("orderUuid");
            String url = ApiConfig.getBaseUrl() + "/mobile/driver/order-info/" + orderUuid;
            // A new client per message; get runs the request asynchronously and returns at once.
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("EVA-ACCESS-TOKEN", PrefsHelper.getString(context, "Os5M0FzE2KWOHfcsr"));
            // An unknown type falls to default, so nothing is fetched or opened.
            switch (type) {
                case "NEW_ORDER":
                    // Both handlers receive this receiver, the URL and the context.
                    client.get(url, new NewOrderResponseHandler(this, url, context));
                    break;
                case "ORDER_STATUS":
                    client.get(url, new OrderInfoResponseHandler(this, url, context));
                    break;
                case "CHANGE_ADDRESS":
                    // No request is made for this type; the order is looked up in the local table.
                    openChangedAddress(context, orderUuid);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from parsing or from starting a request ends here, with only this log
            // line.
            Log.e(TAG, "推送消息格式错误");
        }
    }

    /**
     * 车主更改了地址：打开更改地址界面，它按订单号加载新的还车地址
     */
    private void openChangedAddress(Context context, String orderUuid) {
        List<NewOrderModel> orders = KJDB.create(context, true).findAllByWhere(NewOrderModel.class,
                "orderUUid=?", orderUuid);
        NewOrderModel order;
        // The stored copy is used when one exists; otherwise a new model holding only the id, so
        // the screen still has the order number to load by.
        if (orders != null && orders.size() > 0) {
            order = orders.get(0);
        } else {
            order = new NewOrderModel();
            order.setOrderUUid(orderUuid);
        }
        Intent intent = new Intent(context, PushOrderPositionActivity.class);
        intent.putExtra("iO0G7lo4qjB62qVK", order);
        // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 语音播报，设置中关闭声音时不播报。The TTS speaks only after its licence check (auth) succeeds.
     */
    void speakIfEnabled(Context context, String text) {
        if (PrefsHelper.getBooleanOrTrue(context, "Mo6Gc5dDZzvaD2LO")) {
            SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();
            speechSynthesizer.setContext(context);
            speechSynthesizer.setAppId("YOUR_TTS_APP_ID");
            speechSynthesizer.setApiKey("YOUR_TTS_API_KEY", "YOUR_TTS_SECRET_KEY");
            // 验证授权
            if (speechSynthesizer.auth(TtsMode.MIX).isSuccess()) {
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, SpeechSynthesizer.SPEAKER_FEMALE);
                speechSynthesizer.initTts(TtsMode.MIX);
            }
            speechSynthesizer.speak(text);
        }
    }

    /**
     * 通知栏提示，点击打开target。The cancel notifications (11, 12) carry the order and the origin
     * that makes UserCenterActivity show its cancel dialog. Vibrates unless turned off in settings.
     */
    void showNotification(Context context, String title, String text, Class<?> target,
                          NewOrderModel order, int notifyId) {
        // The caller chooses the screen; the order is attached only when one is given.
        Intent intent = new Intent(context, target);
        if (order != null) {
            intent.putExtra("iO0G7lo4qjB62qVK", order);
        }
        // notifyId also selects the origin: 11 adds "cancel", 12 adds "cancel_waiting", and any
        // other id adds no origin.
        if (notifyId == 11) {
            intent.putExtra("VNz7zmiFPBuzbpTK", "cancel");
        } else if (notifyId == 12) {
            intent.putExtra("VNz7zmiFPBuzbpTK", "cancel_waiting");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notifyId is also the request code, so each id has its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; creating the existing "order" channel
        // again makes no change, so calling this for every notification does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("order", "订单消息",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "order")
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Posting with the same id replaces the earlier notification with that id.
        manager.notify(notifyId, builder.build());

        // Vibrates for 500 ms.
        if (PrefsHelper.getBooleanOrTrue(context, "QbwgzbHqLS0MP7A2")) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    /**
     * 更新本地保存的订单状态
     */
    void updateLocalOrderStatus(Context context, String orderUUid, String status) {
        KJDB kjdb = KJDB.create(context, true);
        List<NewOrderModel> orders = kjdb.findAllByWhere(NewOrderModel.class, "orderUUid=?", orderUUid);
        // Only the first stored match is changed; an id with no local row changes nothing.
        if (orders != null && orders.size() > 0) {
            NewOrderModel order = orders.get(0);
            order.setOrderStatus(status);
            // The where clause repeats the id, so the change is written to the row matched above.
            kjdb.update(order, "orderUUid=?", orderUUid);
        }
    }

    /**
     * 订单状态改变（普通订单）：交给个人中心，它用"ok"意图打开该状态的订单界面
     * (UserCenterActivity.handleIntentExtras → openOrderPage).
     */
    void handleOrderStatusChange(Context context, NewOrderModel order) {
        openUserCenter(context, order, "ok");
    }

    /**
     * 门店代驾或等待还车的订单：个人中心在onResume中重新获取当前订单，并打开它的门店流程界面
     * (UserCenterOrderInfoResponseHandler → openStoreOrderPage). An "ok" intent would open that page a second
     * time, since openStoreOrderPage has no step check.
     */
    void handleDriverOrderStatus(Context context, NewOrderModel order) {
        openUserCenter(context, order, "init");
    }

    /**
     * The two public entry points differ only in the origin string; the order goes under the same
     * extra key that the notification and address-screen intents use.
     */
    private void openUserCenter(Context context, NewOrderModel order, String origin) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("VNz7zmiFPBuzbpTK", origin);
        intent.putExtra("iO0G7lo4qjB62qVK", order);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
