/*
 * Tests the route screen reached from a step screen's info button, and the screen opened by an
 * address-change push. routeRows opens S8 for an accepted order, follows its info button to the
 * route screen and flattens the adapter rows into "title:description" strings. The expected
 * strings are rebuilt from the backend's admin view of the same order with place, so the tests
 * hold for any addresses the backend generates.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class OrderPositionTest extends OrderTestBase {

    /** The route screen opened by the step screen's info button; its rows as "title:description". */
    private List<String> routeRows(String uuid) throws Exception {
        // S8 is reached with the order model as the intent extra; any step screen with the info
        // button would do, and S8 is used for both order types.
        S8ReturnCar s8 = open(orderIntent(S8ReturnCar.class, model(uuid)));
        s8.findViewById(R.id.ibtnInfo).performClick();
        OrderPositionActivity screen = open(started(OrderPositionActivity.class));
        ListView list = screen.findViewById(R.id.lvOrderPosition);
        // The rows are filled asynchronously; a set adapter marks the point where the rows have
        // been filled.
        waitFor("the route rows", () -> list.getAdapter() != null);
        // The route screen is expected to store 100 under this key once it opens.
        assertEquals(100, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            IconKeyValueModel row = (IconKeyValueModel) adapter.getItem(i);
            rows.add(row.getTitle() + ":" + row.getDescription());
        }
        return rows;
    }

    private static String place(JSONObject p) throws Exception {
        // Builds "name[address]", the same format the app's rows and stored addresses use.
        return p.getString("name") + "[" + p.getString("address") + "]";
    }

    /** Job 26: pick-up, shop and return rows from driver-order; a store order has two. */
    @Test
    public void routeRowsFollowTheOrderType() throws Exception {
        // A maintenance order taken through photo upload, so its pick-up, shop and return places
        // are all known.
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car", "MAINTAINING", "MAINTAIN_OVER", "PAID", "photos");
        JSONObject o = call("GET", "/admin/order/" + uuid, null);
        assertEquals(List.of("取车地点:" + place(o.getJSONObject("pickup")), "保养地点:" + place(o.getJSONObject("store")),
                "还车地点:" + place(o.getJSONObject("return"))), routeRows(uuid));
    }

    @Test
    public void storeOrderHasTwoRoutes() throws Exception {
        String uuid = acceptedOrder("DRIVE", "car");
        JSONObject o = call("GET", "/admin/order/" + uuid, null);
        // For a plain DRIVE order the first row, titled as the pick-up place, shows the store's
        // place, and there is no shop row.
        assertEquals(List.of("取车地点:" + place(o.getJSONObject("store")), "还车地点:" + place(o.getJSONObject("return"))),
                routeRows(uuid));
    }

    /** Job 27: the push receiver's CHANGE_ADDRESS message opens the screen with the old and the new return address. */
    @Test
    public void addressChangePushShowsOldAndNewAddress() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car");
        // What the acceptance stored as the return address (AcceptOrderHandler), before the owner changed it.
        PrefsHelper.putString(app, "sd0luy0Zfsdfsdfsf", "天河公园北门[广州市天河区中山大道1号]");
        // The push carries only the order uuid; the old address on the screen comes from the pref
        // set just above, and the new one from the backend.
        push("CHANGE_ADDRESS", uuid);
        PushOrderPositionActivity screen = open(started(PushOrderPositionActivity.class));
        TextView newAddress = screen.findViewById(R.id.tvAddress2);
        String expected = place(call("GET", "/admin/order/" + uuid, null).getJSONObject("return"));
        // The new address arrives through a request, so the test waits for it; the old address is
        // already set from prefs when the screen opens.
        waitFor("the new address", () -> expected.equals(newAddress.getText().toString()));
        assertEquals("天河公园北门[广州市天河区中山大道1号]", ((TextView) screen.findViewById(R.id.tvAddress1)).getText().toString());
    }
}
