/*
 * Sends push broadcasts and backend pushes to a logged-in driver and checks what the app does with
 * each. It stores the client id, announces and offers a new order, and opens the cancel screen or
 * the next step screen when an order's status changes. pushClientId imitates the receiver's
 * client-id broadcast, while push, call, onTop and localStatus come from AppTestBase. Each order's
 * local status is read back to show that the app recorded the pushed change.
 */
package com.valrania.driver.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.immediate.CancelOrderActivity;
import com.valrania.driver.immediate.NewOrdersActivity;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.immediate.S3GoTo4SShop;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Job 9: push messages on the Getui stand-in's broadcast. */
public class GtPushMessageReceiverTest extends AppTestBase {

    private void pushClientId(String clientId) {
        // The broadcast is limited to the app's own package, and it carries action 10002 with a
        // clientid extra, the extras the test expects the receiver to store.
        app.sendBroadcast(new Intent("com.igexin.sdk.action.pushmanager").setPackage(app.getPackageName())
                .putExtra("action", 10002).putExtra("clientid", clientId));
        // Idling runs the receiver before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientIdIsStoredAndANewOrderIsAnnouncedAndOffered() throws Exception {
        loginDriver();
        pushClientId("cid-42");
        // The pushed client id ends up in preferences under this key.
        assertEquals("cid-42", PrefsHelper.getString(app, "1d456fgdfS6W00"));

        onTop(UserCenterActivity.class);
        // Here the boolean is set to true before the push. In the next test it is left unset, and
        // the order is stored without a screen opening.
        PrefsHelper.putBoolean(app, "UTIILM7DGxqbyRjZ", true);
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        push("NEW_ORDER", uuid);
        Intent opened = waitForStarted("the new-order screen");
        assertEquals(NewOrdersActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("NEW", localStatus(uuid));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 1 carries the new-order title.
        assertEquals("您有新的即时代驾订单了", shadowOf(notifications).getNotification(1).extras.getString("android.title"));
        // The prompt is tried, and stops at the TTS licence check, which refuses: nothing is spoken.
        waitFor("the refused voice prompt", () -> refusedPrompts().size() == 1);
        assertTrue(refusedPrompts().get(0).endsWith("您有新的即时代驾订单了"));
        // The prompt was only logged as refused, and no TextToSpeech instance exists.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void ownerCancelOpensTheCancelScreenAndAStatusChangeMovesTheStepScreen() throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        onTop(UserCenterActivity.class);
        String cancelled = call("POST", "/admin/order", "{}").getString("uuid");
        push("NEW_ORDER", cancelled); // stored, with no screen while the accept switch is off
        waitFor("the stored order", () -> "NEW".equals(localStatus(cancelled)));
        // The driver accepts this order and the owner cancels it before accept-car, so the cancel
        // screen opens with cancel_waiting false.
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + cancelled, null);
        call("POST", "/admin/order/" + cancelled + "/cancel", null);
        push("ORDER_STATUS", cancelled);
        Intent cancel = waitForStarted("the cancel screen");
        assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
        assertFalse(cancel.getBooleanExtra("cancel_waiting", true));
        assertEquals("CANCEL_ORDER", localStatus(cancelled));

        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, null);
        // accept-car moves the second order one step further, so a later status push has a step
        // screen to go to.
        call("PUT", "/gaia/rest/mobile/driver/accept-car/" + uuid, "{\"licensePlate\":\"粤B12345\",\"tripMile\":\"100\"}");
        onTop(NewOrdersActivity.class); // not an order page: the change waits for the next resync
        push("ORDER_STATUS", uuid);
        // The sleep and the idle give the push time to be handled, so the null below shows that
        // nothing was started rather than that nothing had started yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        onTop(S1TakeCar.class);
        push("ORDER_STATUS", uuid);
        Intent home = waitForStarted("the home screen with the order");
        // With an order page on top, the status push sends the app home with this extra, and home
        // then starts S3 for the order.
        assertEquals("ok", home.getStringExtra("VNz7zmiFPBuzbpTK"));
        // create alone is enough for the home screen to start S3.
        Robolectric.buildActivity(UserCenterActivity.class, home).create();
        assertEquals(S3GoTo4SShop.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
