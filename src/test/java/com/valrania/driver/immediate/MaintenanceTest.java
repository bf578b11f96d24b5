/*
 * Walks an order through S3, driving the car to the 4S shop, and S4, maintenance, against the
 * backend. deliveringOrder accepts an order and takes its car. Each test then moves the order on
 * through /admin calls and checks that the screen goes to the next step. S3 stores 3 and S4 stores
 * 4 in the same preference, and both show their content in a fragment.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 15 and 16: S3 drive to the 4S shop, S4 maintenance. */
public class MaintenanceTest extends OrderTestBase {

    /** An order whose car the driver has taken (S2's PUT); the model is the one S2 hands on. */
    NewOrderModel deliveringOrder() throws Exception {
        NewOrderModel order = model(acceptedOrder("DRIVE_MAINTENANCE"));
        call("PUT", "/gaia/rest/mobile/driver/accept-car/" + order.getOrderUUid(),
                new JSONObject().put("licensePlate", "京AB1234").put("tripMile", 52000).toString());
        return order;
    }

    @Test
    public void driveToShopShowsRouteAndOpensMaintenanceWhenShopStartsIt() throws Exception {
        NewOrderModel order = deliveringOrder();
        S3GoTo4SShop s3 = open(orderIntent(S3GoTo4SShop.class, order));
        // The title is read from a field by reflection.
        assertEquals("送车(2/7)", ReflectionHelpers.getField(s3, "titleText").toString());
        PickupFragment fragment = (PickupFragment) s3.currentFragment;
        assertEquals("广州市天河区黄埔大道中88号", text(s3, R.id.tvGetCarAddress));
        // S3 hides the confirm button, so the move to S4 comes from the shop's status push and not
        // from a tap.
        assertEquals(View.GONE, s3.findViewById(R.id.btnConfirm).getVisibility());
        waitFor("the order refresh", () -> fragment.orderModel != null);
        // Once the order refresh lands, the map centres on the shop's latitude.
        assertEquals(23.1291, fragment.baiduMap.getMapStatus().target.latitude, 1e-9);

        fixes(23.13, 113.33);
        // The pattern accepts zero hours and any number of minutes.
        waitFor("the arrival estimate", () -> text(s3, R.id.tvDistance).matches("预计0小时\\d+分后到达"));
        assertEquals(23.1291, fragment.baiduMap.getOverlays().get(0).getPosition().latitude, 1e-9);
        assertEquals(3, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));

        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/MAINTAINING", null);
        push("ORDER_STATUS", order.getOrderUUid());
        // The status push first opens the home screen, and home then starts S4 carrying the
        // updated status.
        open(startedSkipping(UserCenterActivity.class));
        Intent toS4 = startedSkipping(S4CarMaintenance.class);
        assertEquals("MAINTAINING", ((NewOrderModel) toS4.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderStatus());
    }

    @Test
    public void maintenanceShowsAdviserPollsScheduleAndOpensPaymentWhenOver() throws Exception {
        NewOrderModel order = deliveringOrder();
        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/MAINTAINING", null);
        // Schedule 50 sets the maintenance progress, and the reply's startTime is used below to
        // compute the expected finish time.
        JSONObject schedule = call("POST", "/admin/order/" + order.getOrderUUid() + "/schedule/50", null);
        S4CarMaintenance s4 = open(orderIntent(S4CarMaintenance.class, order));
        assertEquals("保养中(3/7)", ReflectionHelpers.getField(s4, "titleText").toString());
        MaintenanceFragment fragment = (MaintenanceFragment) s4.currentFragment;
        waitFor("the adviser", () -> text(s4, R.id.tvUserName).equals("陈晓明"));
        s4.findViewById(R.id.ibtnTel).performClick();
        assertEquals("tel:13900000001", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(4, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));

        // The first poll comes after about 2 s and reads the 50 set above into the progress bar.
        waitFor("the first poll (2 s)", () -> fragment.currentSchedule == 50);
        assertEquals(50, (int) ReflectionHelpers.getField(fragment.progressBar, "progress"));
        assertEquals("（约1小时）", text(s4, R.id.tvXTimeFinished));
        Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(schedule.getString("startTime"));
        // The finish time is the start time plus two hours, shown as HH:mm; for example, a start
        // at 10:15 shows 12:15.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(start.getTime() + 2 * 3600000L)),
                text(s4, R.id.tvFinishedTime));
        assertFalse(s4.isFinishing());

        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/MAINTAIN_OVER", null);
        // The fragment's poll runs at once instead of after the timer, so it sees MAINTAIN_OVER
        // now.
        fragment.pollTask.run(); // the timer's next tick, 24 s on
        Intent toS5 = startedSkipping(S5PayOrder.class);
        assertEquals(order.getOrderUUid(), ((NewOrderModel) toS5.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderUUid());
        // S4 finishes once it has started S5.
        assertTrue(s4.isFinishing());
    }
}
