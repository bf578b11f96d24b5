/*
 * Tests the incoming-orders screen: each test logs the driver in, stores one or more offers in the
 * local KJDB database the way the app would receive them, opens the screen, and then drives its
 * rows. The offers are created on the test backend and parsed with OrderParser, so the rows show
 * what the backend returned. Accepting an offer is checked through the next started activity,
 * prefs and local status. Refusing, an offer another driver already took, and an expiring offer
 * are checked through the adapter count, toasts and whether the screen is finishing.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10 (the incoming-orders screen), 11 (accept) and 12 (refuse). */
public class NewOrdersActivityTest extends AppTestBase {

    private ActivityController<NewOrdersActivity> screen;

    @After
    public void closeScreen() {
        screen.destroy(); // ends its 1 s refresh timer
    }

    /** An order placed by a customer and stored as the polling and the push store it, offered ageMs ago. */
    private NewOrderModel offered(String order, long ageMs) throws Exception {
        // Creates the order through the admin endpoint, then reads it back through the driver's
        // order-info call so the model holds exactly what the app would parse.
        String uuid = call("POST", "/admin/order", order).getString("uuid");
        NewOrderModel model = OrderParser.parseNewOrder(
                call("GET", "/gaia/rest/mobile/driver/order-info/" + uuid, null).getJSONObject("content"));
        // Backdates the arrival time so the screen's countdown starts ageMs into it; with an age
        // of 0 the offer is fresh.
        model.setCreateLongTime(System.currentTimeMillis() - ageMs);
        KJDB.create(app, true).save(model);
        return model;
    }

    private NewOrdersActivity openScreen() {
        // setup() runs the activity through create, start and resume, so the list is already
        // filled from the database when this returns.
        screen = Robolectric.buildActivity(NewOrdersActivity.class,
                new Intent(app, NewOrdersActivity.class).putExtra("action", "d5qACcxT01lUMJ4j")).setup();
        return screen.get();
    }

    private View row(NewOrdersActivity activity, int position) {
        // getChildAt returns only laid-out rows, so after the adapter changes the main looper must
        // be idled before reading a row again.
        return ((ListView) activity.findViewById(R.id.lvOrdersList)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheOfferAndAcceptingItOpensTheTakeCarStep() throws Exception {
        // The driver must be online for the accept call at the end to succeed.
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        PrefsHelper.putString(app, "OjtWFKCd4lOyxLKR", "23.13"); // the last fix
        PrefsHelper.putString(app, "FRTY567526GoFyK", "113.33");
        NewOrderModel order = offered("{}", 0);
        NewOrdersActivity activity = openScreen();

        View row = row(activity, 0);
        assertEquals("即时单", text(row, R.id.tvOrderType));
        assertEquals("与车辆的距离 4公里", text(row, R.id.tvDistance));
        // A fresh offer counts down from 180 seconds; the pattern allows for a second or two
        // between backdating and rendering.
        assertTrue(text(row, R.id.tvGrabTime).matches("17[89]|180"));
        assertEquals("金额：60.0元", text(row, R.id.tvAmountMoney));

        // Accepting hands the order to the take-car step, stores its uuid and the OCCUPIED status
        // in prefs and the local row, and closes this screen.
        row.findViewById(R.id.btnReceive).performClick();
        Intent next = waitForStarted("the take-car step");
        assertEquals(S1TakeCar.class.getName(), next.getComponent().getClassName());
        // The extra key is the same string as OrderTestBase.ORDER, written out here because this
        // class does not extend that base.
        assertEquals(order.getOrderUUid(), ((NewOrderModel) next.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderUUid());
        assertEquals(order.getOrderUUid(), PrefsHelper.getString(app, "h9pvpecnK778QGSB"));
        assertEquals("OCCUPIED", PrefsHelper.getString(app, "AHHF7T8O21NTyLmR"));
        assertEquals("OCCUPIED", localStatus(order.getOrderUUid()));
        assertEquals("天河公园南门[广州市天河区天府路1号]", PrefsHelper.getString(app, "sd0luy0Zfsdfsdfsf"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offersExpireThreeMinutesAfterTheyArrive() throws Exception {
        loginDriver();
        NewOrderModel order = offered("{}", 178500);
        NewOrdersActivity activity = openScreen();
        // Aged 178 500 ms, the offer has 180 000 − 178 500 = 1 500 ms left, which the countdown
        // shows as whole seconds: "1".
        assertEquals("1", text(row(activity, 0), R.id.tvGrabTime));
        waitFor("the offer to expire", activity::isFinishing);
        // An expired offer leaves no local status behind, unlike a refused one, which is marked
        // "delete".
        assertEquals(null, localStatus(order.getOrderUUid()));
    }

    @Test
    public void aTakenOrderIsDroppedAndABookingIsConfirmedInADialog() throws Exception {
        // The first driver's token is saved so it can be restored after a second driver's session
        // is used.
        String token = loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        NewOrderModel taken = offered("{}", 0);
        offered("{\"orderType\":\"BOOKING\"}", 0);
        // Switching TOKEN_KEY makes the following calls run as the other account, which goes
        // online and takes the first order before this driver can.
        PrefsHelper.putString(app, TOKEN_KEY, call("POST", "/gaia/rest/mobile/auth/login",
                "{\"account\":\"13800000002\",\"password\":\"abc123\"}").getString("token"));
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null); // another driver is quicker
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + taken.getOrderUUid(), null);
        PrefsHelper.putString(app, TOKEN_KEY, token);
        NewOrdersActivity activity = openScreen();

        // Accepting the taken order gets a refusal toast, removes its local status and drops it
        // from the adapter, leaving only the booking.
        row(activity, 0).findViewById(R.id.btnReceive).performClick();
        waitFor("the refusal", () -> "此订单已被抢，下次要手快哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, localStatus(taken.getOrderUUid()));
        assertEquals(1, activity.adapter.getCount());

        // Lets the ListView lay out again so row 0 is now the booking.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("预约单", text(row(activity, 0), R.id.tvOrderType));
        row(activity, 0).findViewById(R.id.btnReceive).performClick();
        // A booking is confirmed with a dialog instead of opening the take-car step, and the list
        // is hidden behind it.
        waitFor("the booking confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tvInfo1).startsWith("预约完毕"));
        assertEquals(View.GONE, activity.findViewById(R.id.lvOrdersList).getVisibility());
    }

    @Test
    public void refusingDropsTheRowAndTheLastRefusalClosesTheScreen() throws Exception {
        loginDriver();
        NewOrderModel first = offered("{}", 0);
        offered("{}", 0);
        NewOrdersActivity activity = openScreen();
        row(activity, 0).findViewById(R.id.btnCancel).performClick();
        // Refusing marks the local record "delete" and removes the row at once, with no backend
        // call to wait for.
        assertEquals("delete", localStatus(first.getOrderUUid()));
        assertEquals(1, activity.adapter.getCount());
        shadowOf(activity.getMainLooper()).idle();
        row(activity, 0).findViewById(R.id.btnCancel).performClick();
        // With no offers left after the second refusal, the screen finishes.
        assertTrue(activity.isFinishing());
    }
}
