/*
 * Tests the return step (S8) for both order types. For a store order, simulated GPS fixes near the
 * return point make S8 show the route distance. The map keeps the return point after a rotation,
 * and "confirm arrival" marks DRIVER_ARRIVED and opens S5. For a seven-step order the button is
 * hidden; the owner's ARRIVED status reaches the app by push, which opens the home screen and from
 * there the rating step S9.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ReturnCarTest extends OrderTestBase {

    /** Job 20, store order (1/4 flow): the return place, the route distance, and "确认到达" sends DRIVER_ARRIVED and opens S5. */
    @Test
    public void storeOrderArrivalOpensPayment() throws Exception {
        String uuid = acceptedOrder("DRIVE", "car");
        NewOrderModel order = model(uuid);
        // The screen is marked as the top of the task before it is built, as open() in the base
        // class does.
        onTop(S8ReturnCar.class);
        ActivityController<S8ReturnCar> screen = Robolectric.buildActivity(S8ReturnCar.class, orderIntent(S8ReturnCar.class, order)).setup();
        S8ReturnCar s8 = screen.get();
        TextView address = s8.findViewById(R.id.tvGetCarAddress);
        waitFor("the return address", () -> order.getReturnAddress().equals(address.getText().toString()));
        // S8 is expected to store 8 under this key.
        assertEquals(8, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));

        // About 0.004° of latitude north of the return point: 0.004 × roughly 111 km per degree ≈
        // 444 m, which the distance pattern 4xx m expects.
        fix(order.getReturnLatitude() + 0.004, order.getReturnLongitude());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The same fix is given again after 3 s of looper time, because the distance text is only
        // expected after the second fix.
        fix(order.getReturnLatitude() + 0.004, order.getReturnLongitude());
        TextView distance = s8.findViewById(R.id.tvDistance);
        waitFor("the route distance", () -> distance.getText().toString().matches("与顾客车辆的距离4\\d\\dm"));

        // Turning the phone keeps the fragment; its new view's map gets the return point at the next fix.
        s8 = screen.recreate().get();
        // Rotation keeps the same fragment instance, so its baiduMap field is read after the
        // recreate.
        ReturnCarFragment turned = (ReturnCarFragment) s8.currentFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        fix(order.getReturnLatitude() + 0.004, order.getReturnLongitude());
        // The new map has no return-point overlay until the next fix arrives after the rotation.
        waitFor("the return point on the new map", () -> !turned.baiduMap.getOverlays().isEmpty());

        Button confirm = s8.findViewById(R.id.btnConfirm);
        assertEquals("确认到达", confirm.getText().toString());
        confirm.performClick();
        NewOrderModel passed = (NewOrderModel) started(S5PayOrder.class).getSerializableExtra(ORDER);
        assertEquals(uuid, passed.getOrderUUid());
        // Confirming sets DRIVER_ARRIVED on the backend before S5 opens.
        assertEquals("DRIVER_ARRIVED", status(uuid));
        assertTrue(s8.isFinishing());
    }

    /** Job 20, 7-step order: no confirm button; the owner's ARRIVED reaches S8 by push, and S9 opens through home. */
    @Test
    public void ownerConfirmsArrivalAndRatingOpens() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car", "MAINTAINING", "MAINTAIN_OVER", "PAID", "photos");
        S8ReturnCar s8 = open(orderIntent(S8ReturnCar.class, model(uuid)));
        // In the seven-step flow the driver cannot confirm arrival; the owner confirms it.
        assertEquals(View.GONE, s8.findViewById(R.id.btnConfirm).getVisibility());

        call("POST", "/admin/order/" + uuid + "/status/ARRIVED", null);
        // The push carries only the uuid; the app reads the new ARRIVED status itself and routes
        // through the home screen.
        push("ORDER_STATUS", uuid);
        UserCenterActivity home = open(started(UserCenterActivity.class));
        // The home screen may start other activities first, so the wait skips ahead to S9.
        NewOrderModel passed = (NewOrderModel) startedSkipping(S9UserScore.class).getSerializableExtra(ORDER);
        assertEquals("ARRIVED", passed.getOrderStatus());
    }
}
