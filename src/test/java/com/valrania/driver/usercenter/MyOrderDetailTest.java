/*
 * Checks the order detail screen for a finished immediate DRIVE order and for a cancelled BOOKING
 * DRIVE_MAINTENANCE order. place creates an order for the driver through the admin endpoint and
 * has the driver accept it, and the test then moves it on through further calls. detail opens the
 * screen with only the order's uuid and waits for its list adapter. It asserts the title, the
 * order number and the date's shape, then flattens the payment text and every row into one
 * newline-joined string, which is compared whole.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyOrderDetailTest extends AppTestBase {

    /**
     * Flattens a view into text: a TextView gives its own text, and a group joins its children's
     * texts with single spaces, adding no space before an empty text. For example, children "姓名",
     * "" and "赵先生" give "姓名 赵先生".
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        // Testing instanceof inside the loop condition makes a plain View that is neither a
        // TextView nor a group yield "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            s.append(s.length() > 0 && !t.isEmpty() ? " " : "").append(t);
        }
        return s.toString();
    }

    /** Opens the detail as a tap in My orders does, and returns the header and the rows, one a line. */
    private String detail(String uuid, String orderSn) throws Exception {
        MyOrderDetailActivity screen = Robolectric.buildActivity(MyOrderDetailActivity.class,
                new Intent(app, MyOrderDetailActivity.class).putExtra("orderUuid", uuid)).setup().get();
        ListView list = screen.findViewById(R.id.lvOrderInfoList);
        // The adapter is set only once the order's reply has arrived, so it serves as the signal
        // that the rows are ready.
        waitFor("the order's rows", () -> list.getAdapter() != null);
        assertEquals("接单明细", ((TextView) screen.findViewById(R.id.tvBackTitle)).getText().toString());
        assertEquals("订单编号：" + orderSn, screen.orderSnText.getText().toString());
        // The date must be a four-digit year and two-digit month and day joined by dots, then
        // something in parentheses, a space, a word, a space and an HH:MM time.
        assertTrue(screen.orderDateText.getText().toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d\\(.+\\) .+ \\d\\d:\\d\\d"));
        // The payment text forms the first line; a price of 88.5 shows as "88.50元".
        StringBuilder rows = new StringBuilder(screen.paymentText.getText());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to recycle builds a fresh row for every adapter position,
            // including rows that are off screen.
            rows.append('\n').append(text(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    private JSONObject place(String orderType, String serviceType) throws Exception {
        JSONObject placed = call("POST", "/admin/order", new JSONObject().put("driver", DRIVER_PHONE)
                .put("orderType", orderType).put("serviceType", serviceType).put("price", 88.5).toString());
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + placed.getString("uuid"), null);
        return placed;
    }

    @Test
    public void showsTheRowsOfAFinishedAndOfACancelledOrder() throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        // A car taken to the shop (type 4), returned and rated: its pick-up is the shop itself.
        JSONObject finished = place("IMMEDIATE", "DRIVE");
        String uuid = finished.getString("uuid");
        // The car is accepted with a plate and mileage, the order is set to ARRIVED and then
        // rated, which finishes it.
        call("PUT", "/gaia/rest/mobile/driver/accept-car/" + uuid, "{\"licensePlate\":\"粤B12345\",\"tripMile\":12}");
        call("POST", "/admin/order/" + uuid + "/status/ARRIVED", null);
        call("PUT", "/gaia/rest/mobile/order/" + uuid + "/driver/evaluation", "{\"ownerLevel\":\"5\"}");
        // The finished DRIVE order has pick-up and return sections but no 保养地点 section.
        assertEquals("88.50元\n顾客信息\n姓名 赵先生\n车辆 丰田  卡罗拉  1.8L 自动 GL-i\n"
                + "取车地点\n广州天河丰田4S店[广州市天河区黄埔大道中88号]\n还车地点\n天河公园南门[广州市天河区天府路1号]",
                detail(uuid, finished.getString("orderSn")));

        // A booking the owner cancelled: pick-up, shop and return each have their section.
        JSONObject cancelled = place("BOOKING", "DRIVE_MAINTENANCE");
        // The booking is cancelled right after it is accepted; its detail still lists all three
        // addresses.
        call("POST", "/admin/order/" + cancelled.getString("uuid") + "/cancel", null);
        assertEquals("88.50元\n顾客信息\n姓名 赵先生\n车辆 丰田  卡罗拉  1.8L 自动 GL-i\n取车地点\n天河公园南门[广州市天河区天府路1号]\n"
                + "保养地点\n广州天河丰田4S店[广州市天河区黄埔大道中88号]\n还车地点\n天河公园南门[广州市天河区天府路1号]",
                detail(cancelled.getString("uuid"), cancelled.getString("orderSn")));
    }
}
