/*
 * Drives the pickup steps of an accepted order under Robolectric: S1TakeCar shows the order, the
 * map location and the route distance, then starts S2DialogGetCarConfirmActivity, whose form the
 * submit helper fills and submits. The order held by the backend, read through adminOrder, shows
 * what each submit sent. The service type sets the step count and the next screen.
 * DRIVE_MAINTENANCE runs to S3GoTo4SShop in seven steps, and DRIVE goes straight to S8ReturnCar in
 * four.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Jobs 13 and 14: S1 take the car, S2 confirm the pickup. */
public class TakeCarTest extends OrderTestBase {

    /** Fills S2 and submits it: both checks, the plate's last five characters and the mileage. */
    static void submit(S2DialogGetCarConfirmActivity s2, boolean checked, String plate, String mileage) {
        ((CheckBox) s2.findViewById(R.id.cbCheckCarInfo1)).setChecked(checked);
        ((CheckBox) s2.findViewById(R.id.cbCheckCarInfo2)).setChecked(checked);
        ((TextView) s2.findViewById(R.id.etCarNO)).setText(plate);
        ((TextView) s2.findViewById(R.id.etDrvingRange)).setText(mileage);
        // The click runs S2's checks. Both boxes always get the same value here, so the case where
        // only the second box is unchecked is tested apart, at the end of
        // confirmPickupRefusesIncompleteInput.
        s2.findViewById(R.id.btnSubArrivalConfirm).performClick();
    }

    @Test
    public void takeCarShowsOrderAndDistanceThenConfirmedPickupGoesToShop() throws Exception {
        NewOrderModel order = model(acceptedOrder("DRIVE_MAINTENANCE"));
        S1TakeCar s1 = open(orderIntent(S1TakeCar.class, order));
        // The 7 in the title is the step total for a DRIVE_MAINTENANCE order; a DRIVE order shows
        // 4.
        assertEquals("取车(1/7)", ReflectionHelpers.getField(s1, "titleText").toString());
        TakeCarFragment fragment = (TakeCarFragment) s1.currentFragment;
        // The order details arrive after the screen opens, so the address is polled for instead of
        // asserted at once.
        waitFor("the order info", () -> text(s1, R.id.tvGetCarAddress).equals("广州市天河区天府路1号"));
        assertEquals("赵先生", text(s1, R.id.tvUserName));

        // The distance text and the map markers depend on this location fix, so they too are
        // waited for.
        fixes(23.13, 113.33);
        waitFor("the route distance", () -> text(s1, R.id.tvDistance).equals("与顾客车辆的距离4km"));
        // The map holds 23.131 rather than the 23.13 that was fed in, so this pins the value S1
        // puts on the map, not the raw fix.
        assertEquals(23.131, fragment.baiduMap.getLocationData().latitude, 1e-9);
        assertEquals(1, fragment.baiduMap.getOverlays().size());
        // Exactly one overlay is on the map, placed at the customer's car, latitude 23.1366.
        assertEquals(23.1366, fragment.baiduMap.getOverlays().get(0).getPosition().latitude, 1e-9);
        // This preference holds 1 while S1 is showing. UserScoreTest sees 9 on S9 and 0 after the
        // return home.
        assertEquals(1, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));

        s1.findViewById(R.id.ibtnTel).performClick();
        // The phone button starts a dial intent with the customer's number.
        assertEquals("tel:13700000001", shadowOf(app).getNextStartedActivity().getDataString());
        s1.findViewById(R.id.btnConfirm).performClick();
        Intent toS2 = startedSkipping(S2DialogGetCarConfirmActivity.class);
        assertTrue(s1.isFinishing());
        // Confirming finishes S1 and stores the pickup place under this key, as the place name
        // followed by its address in square brackets.
        assertEquals("天河公园南门[广州市天河区天府路1号]", PrefsHelper.getString(app, "sd0luy0Zfsdfsdfsf"));

        S2DialogGetCarConfirmActivity s2 = open(toS2);
        assertEquals("赵先生", text(s2, R.id.tvUserName));
        // Only "B1234" is typed, yet the stored plate is "京AB1234", so the prefix is added before
        // the order is saved. The mileage is stored as the integer tripMile, and the status moves
        // to DELIVERING.
        submit(s2, true, "B1234", "52000");
        startedSkipping(S3GoTo4SShop.class);
        JSONObject stored = adminOrder(order);
        assertEquals("京AB1234", stored.getString("licensePlate"));
        assertEquals(52000, stored.getInt("tripMile"));
        assertEquals("DELIVERING", stored.getString("status"));
    }

    @Test
    public void storeOrderTakesFourStepsAndGoesStraightToReturn() throws Exception {
        // For a DRIVE order the pickup address is the shop's, the steps total four, and a
        // confirmed pickup leads to S8ReturnCar with the status RETURN.
        NewOrderModel order = model(acceptedOrder("DRIVE"));
        S1TakeCar s1 = open(orderIntent(S1TakeCar.class, order));
        assertEquals("取车(1/4)", ReflectionHelpers.getField(s1, "titleText").toString());
        waitFor("the shop as pick-up", () -> text(s1, R.id.tvGetCarAddress).equals("广州市天河区黄埔大道中88号"));
        s1.findViewById(R.id.btnConfirm).performClick();

        S2DialogGetCarConfirmActivity s2 = open(startedSkipping(S2DialogGetCarConfirmActivity.class));
        submit(s2, true, "C7788", "800");
        startedSkipping(S8ReturnCar.class);
        assertEquals("RETURN", adminOrder(order).getString("status"));
    }

    @Test
    public void confirmPickupRefusesIncompleteInput() throws Exception {
        NewOrderModel order = model(acceptedOrder("DRIVE_MAINTENANCE"));
        S2DialogGetCarConfirmActivity s2 = open(orderIntent(S2DialogGetCarConfirmActivity.class, order));
        // Each row holds the plate, the mileage and the expected toast. At i = 0 the boxes stay
        // unchecked, so the status message comes first. Every later row checks both boxes and
        // walks down the field checks: a missing plate, then the three-character "B12" refused as
        // malformed, then a missing mileage, then "12km" refused for its letters.
        String[][] cases = {{"", "", "请确认顾客车辆状态！"}, {"", "", "请输入车牌号！"}, {"B12", "100", "车牌号格式错误！"},
                {"B1234", "", "请输入公里数！"}, {"B1234", "12km", "公里数格式错误！"}};
        for (int i = 0; i < cases.length; i++) {
            submit(s2, i > 0, cases[i][0], cases[i][1]);
            assertEquals(cases[i][2], ShadowToast.getTextOfLatestToast());
        }
        ((CheckBox) s2.findViewById(R.id.cbCheckCarInfo2)).setChecked(false);
        s2.findViewById(R.id.btnSubArrivalConfirm).performClick();
        assertEquals("请确认启动驾驶座窗前的摄像模式！", ShadowToast.getTextOfLatestToast());
        // Running a second of queued main-looper work shows that no delayed screen start follows a
        // refusal, and the order is still OCCUPIED, so no refused submit reached the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("OCCUPIED", adminOrder(order).getString("status"));
    }
}
