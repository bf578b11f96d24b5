/*
 * Opens the screen for a booking the driver has accepted and checks its details, the owner's phone
 * button, and setting out. Setting out marks the order OCCUPIED and opens S1, while with the
 * backend stopped the screen stays on the booking. openBooking prepares the order on the backend
 * and builds the screen from a model that carries only the uuid, so everything else shown comes
 * from the screen's own fetch.
 */
package com.valrania.driver.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.model.NewOrderModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class BookOccupiedOrderTest extends AppTestBase {

    /** A booking the driver has accepted, opened as a tap on it in My orders opens it. */
    private BookOccupiedOrderActivity openBooking() throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        // The order is created as a booking assigned to this driver, with a fixed booking time
        // that the date and time texts are checked against.
        String uuid = call("POST", "/admin/order", new JSONObject().put("driver", DRIVER_PHONE)
                .put("orderType", "BOOKING").put("bookingTime", "2031-05-06 09:30:00").toString()).getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, null);
        NewOrderModel order = new NewOrderModel();
        order.setOrderUUid(uuid);
        return Robolectric.buildActivity(BookOccupiedOrderActivity.class,
                new Intent(app, BookOccupiedOrderActivity.class).putExtra("iO0G7lo4qjB62qVK", order)).setup().get();
    }

    @Test
    public void showsTheBookingDialsTheOwnerAndSetsOut() throws Exception {
        BookOccupiedOrderActivity screen = openBooking();
        String uuid = screen.order.getOrderUUid();
        // The list's adapter is set only after the details arrive, so the wait keys on it.
        waitFor("the booking's details", () -> screen.positionList.getAdapter() != null);
        assertEquals("已预约保养服务", screen.titleView.getText().toString());
        assertEquals("赵先生", screen.userNameText.getText().toString());
        assertEquals("丰田\n1.8L 自动 GL-i", screen.carInfoText.getText().toString());
        // Only the two ends of the texts are compared; the part in brackets after the date is not
        // checked.
        assertTrue(screen.bookingDateText.getText().toString().startsWith(" \n2031.05.06("));
        assertTrue(screen.bookingTimeText.getText().toString().endsWith(" 09:30"));
        ListView places = screen.positionList;
        assertEquals(3, places.getAdapter().getCount());
        // getView with no view to reuse inflates row 2, the third place, so its description can be
        // read.
        TextView last = places.getAdapter().getView(2, null, places).findViewById(R.id.ivDescription);
        assertEquals("天河公园南门[广州市天河区天府路1号]", last.getText().toString());

        screen.findViewById(R.id.ibtnTel).performClick();
        // The phone button starts the dial intent at once, so it is already queued without a wait.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());

        screen.findViewById(R.id.btnConfirm).performClick();
        Intent takeCar = waitForStarted("S1, take the car");
        assertEquals(S1TakeCar.class.getName(), takeCar.getComponent().getClassName());
        assertEquals(uuid, ((NewOrderModel) takeCar.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderUUid());
        assertEquals("OCCUPIED", call("GET", "/admin/order/" + uuid, null).getString("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void setOutWithTheBackendUnreachableStaysOnTheBooking() throws Exception {
        BookOccupiedOrderActivity screen = openBooking();
        waitFor("the booking's details", () -> screen.positionList.getAdapter() != null);
        // The backend is stopped after the details have loaded, so only the set-out request fails.
        server.stop();
        screen.findViewById(R.id.btnConfirm).performClick();
        // The failure shows only as a log line under the screen's logTag, so the test waits for
        // that line.
        waitFor("the order info's failure", () -> ShadowLog.getLogsForTag(screen.logTag).stream()
                .anyMatch(log -> log.msg.startsWith("getBookingOrderInfo onFailure")));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!screen.isFinishing());
    }
}
