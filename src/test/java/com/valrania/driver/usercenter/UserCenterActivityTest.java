/*
 * Tests the home screen and its drawer. These cover the driver's info and today's count, binding
 * the push client id on the server and resuming the current order's step screen. They also cover
 * step intents that arrive as extras and are skipped, run or not repeated, and the dialog shown
 * after the owner cancels. Finally they check the drawer entries, the phone button and a step
 * screen's fragment arguments. orderInProgress builds an order through the server calls, and
 * openHome passes the origin under "VNz7zmiFPBuzbpTK" and the order under "iO0G7lo4qjB62qVK". Its
 * resume flag chooses between a full setup and create alone.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.immediate.OnOffFragment;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.immediate.S3GoTo4SShop;
import com.valrania.driver.immediate.S4CarMaintenance;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5 (home) and 6 (drawer). */
public class UserCenterActivityTest extends AppTestBase {

    /** An order the driver took and drove away from the owner: DELIVERING, then the given admin steps. */
    private String orderInProgress(String... steps) throws Exception {
        // The driver goes online and accepts the order and then the car; each step is appended to
        // the order's admin path and posted in the given order.
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, null);
        call("PUT", "/gaia/rest/mobile/driver/accept-car/" + uuid, "{\"licensePlate\":\"粤B12345\",\"tripMile\":\"100\"}");
        for (String step : steps) {
            call("POST", "/admin/order/" + uuid + step, null);
        }
        return uuid;
    }

    private String boundClientId() {
        // Checked exceptions from call are rethrown unchecked, so the method can serve as a
        // waitFor condition.
        try {
            return call("GET", "/admin/driver/" + DRIVER_PHONE, null).getString("clientId");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private UserCenterActivity openHome(String origin, NewOrderModel order, boolean resume) {
        Intent intent = new Intent(app, UserCenterActivity.class).putExtra("VNz7zmiFPBuzbpTK", origin)
                .putExtra("iO0G7lo4qjB62qVK", order);
        // With resume, setup runs create, start and resume; otherwise only create runs, and the
        // tests read the started activity right after it.
        return resume ? Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get()
                : Robolectric.buildActivity(UserCenterActivity.class, intent).create().get();
    }

    @Test
    public void homeShowsDriverInfoRebindsClientIdAndResumesTheCurrentOrder() throws Exception {
        loginDriver();
        PushManager.getInstance().initialize(app); // the id a finished login has stored
        shadowOf(Looper.getMainLooper()).idle();
        // With no admin steps, the order stays where accepting the car left it, which resumes on
        // S3GoTo4SShop.
        String uuid = orderInProgress();
        UserCenterActivity home = openHome("init", null, true);

        Intent step = waitForStarted("the current order's step screen");
        assertEquals(S3GoTo4SShop.class.getName(), step.getComponent().getClassName());
        assertEquals(uuid, ((NewOrderModel) step.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderUUid());
        assertEquals("王建国", ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
        // The single order taken in this test makes today's count 1.
        assertEquals("1单", ((TextView) home.findViewById(R.id.tvTodayOrderNum)).getText().toString());
        assertEquals("今日接单数 | 1", ((TextView) home.findViewById(R.id.tvTodayReceiveOrders)).getText().toString());
        String clientId = PrefsHelper.getString(app, "1d456fgdfS6W00");
        // Waits until the server's record for the driver holds the same non-empty client id that
        // is stored locally.
        waitFor("the client id bound", () -> !clientId.isEmpty() && clientId.equals(boundClientId()));
    }

    @Test
    public void statusIntentsAreSkippedRepeatedOrCancelledAsTheirRulesSay() throws Exception {
        loginDriver();
        String uuid = orderInProgress("/status/MAINTAINING");
        // Parses the order-info reply's content into the model that the home screen receives.
        NewOrderModel order = OrderParser.parseNewOrder(
                call("GET", "/gaia/rest/mobile/driver/order-info/" + uuid, null).getJSONObject("content"));
        PrefsHelper.putInt(app, "5rR0OW8g3eT1Ma90", 7); // the report-photo screen ignores MAINTAINING
        openHome("ok", order, false);
        // With the stored value 7, the MAINTAINING order starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        PrefsHelper.putInt(app, "5rR0OW8g3eT1Ma90", 3);
        openHome("ok", order, false);
        // With 3, the same order starts S4CarMaintenance.
        assertEquals(S4CarMaintenance.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        openHome("ok", order, false); // the same event again
        // A repeat of the same order and status starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        call("POST", "/admin/order/" + uuid + "/cancel", null);
        // Once the order is cancelled, a fresh home screen opened with "init" shows the dialog.
        openHome("init", null, true);
        waitFor("the cancel-waiting dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的即时代驾订单已被车主取消，请还车至车主", shadowOf(dialog).getMessage().toString());
        assertEquals("开始还车", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void drawerOpensFromTheMenuButtonAndItsEntriesOpenTheirScreens() throws Exception {
        loginDriver();
        UserCenterActivity home = openHome("init", null, true);
        // The home screen's fragment under this tag is an OnOffFragment.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("ValraNia") instanceof OnOffFragment);
        home.menuButton.performClick();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 20; frame++) { // the frames that settle the drawer's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // computeScroll advances the drawer's slide by the time that idling has just let pass.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)));

        ListView menu = (ListView) home.findViewById(R.id.left_drawer);
        String[] screens = {MyOrdersActivity.class.getName(), MyInfoActivity.class.getName(),
                SettingActivity.class.getName(), InternetActivity.class.getName()};
        Intent opened = null;
        for (String screen : screens) {
            // Entries follow the header views in the order of screens, so index i is at headers +
            // 1 + i.
            menu.performItemClick(null, menu.getHeaderViewsCount() + 1 + Arrays.asList(screens).indexOf(screen), 0);
            opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screen, opened.getComponent().getClassName());
        }
        // The last entry opened, InternetActivity, gets the title 关于我们.
        assertEquals("关于我们", opened.getStringExtra("title"));
        home.findViewById(R.id.btnTel).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        NewOrderModel order = new NewOrderModel(); // a step screen gets its fragment and order while it is created
        order.setOrderUUid("u1");
        order.setOrderType("IMMEDIATE");
        order.setServiceType("DRIVE_MAINTENANCE");
        S1TakeCar step = Robolectric.buildActivity(S1TakeCar.class,
                new Intent(app, S1TakeCar.class).putExtra("iO0G7lo4qjB62qVK", order)).create().get();
        // The step screen's fragment holds the same order under the same extra key that the intent
        // used.
        assertEquals("u1", ((NewOrderModel) step.currentFragment.getArguments().getSerializable("iO0G7lo4qjB62qVK")).getOrderUUid());
    }
}
