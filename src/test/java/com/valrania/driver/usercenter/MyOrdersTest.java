/*
 * Takes the driver's order list from the home drawer through paging, pull-to-refresh, loading more
 * from the footer and opening an order. Seven bookings, one cancelled booking and one immediate
 * order make nine orders, shown newest first. The first page has eight rows; refreshing after a
 * cancel reloads that page, and scrolling down fetches the ninth order and then an empty page,
 * which hides the footer. Taps then open a screen chosen by the order's status:
 * BookOccupiedOrderActivity for a booked order, MyOrderDetailActivity for a cancelled one and
 * S1TakeCar for the immediate one.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.autoload.PullToRefreshLayout;
import com.valrania.driver.autoload.PullableListView;
import com.valrania.driver.book.BookOccupiedOrderActivity;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.model.NewOrderModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MyOrdersTest extends AppTestBase {

    /**
     * Creates an order of the given type for the driver through the admin endpoint and accepts it
     * as the driver, returning its uuid.
     */
    private String placeAndAccept(String orderType) throws Exception {
        String uuid = call("POST", "/admin/order", new JSONObject().put("driver", DRIVER_PHONE)
                .put("orderType", orderType).toString()).getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, null);
        return uuid;
    }

    private static void touch(View v, int action, int y) {
        long t = SystemClock.uptimeMillis();
        // Every touch is at x 100 with equal down and event times; only the action and the y
        // differ.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    @Test
    public void pagesByEightRefreshesAndOpensEachOrderByItsStatus() throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        String newest = null;
        for (int i = 0; i < 7; i++) {
            // newest keeps the uuid of the seventh booking, the latest of the seven.
            newest = placeAndAccept("BOOKING");
        }
        String cancelled = placeAndAccept("BOOKING");
        call("POST", "/admin/order/" + cancelled + "/cancel", null);
        UserCenterActivity home = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        ListView menu = (ListView) home.leftDrawer.getView();
        TextView driverName = menu.findViewById(R.id.tvUserName);
        waitFor("the home screen's driver info", () -> driverName.getText().length() > 0);
        // Positions count the drawer's header views, and the entry one past them opens My orders.
        menu.performItemClick(null, menu.getHeaderViewsCount() + 1, 0);
        Intent open = waitForStarted("my orders");
        // Taken only now, so that the home screen does not resume it; the list shows the newest first.
        String occupied = placeAndAccept("IMMEDIATE");
        MyOrdersActivity screen = Robolectric.buildActivity(MyOrdersActivity.class, open).setup().get();
        PullableListView list = screen.ordersList;
        TextView more = screen.findViewById(R.id.loadstate_tv);
        TextView name = screen.findViewById(R.id.tvUserName);
        waitFor("the header and the first page", () -> name.length() > 0 && list.getCount() == 8 + 1); // and the footer
        assertEquals("王建国", name.getText().toString());
        assertEquals(DRIVER_PHONE, ((TextView) screen.findViewById(R.id.tvMobilePhone)).getText().toString());
        // Nine orders in total: seven bookings, the cancelled booking and the immediate order.
        assertEquals("接单完毕项目（共 9 件）", ((TextView) screen.findViewById(R.id.tvOrderListTitle)).getText().toString());
        // A visible footer means that the list may still fetch another page.
        assertEquals(View.VISIBLE, more.getVisibility());

        // The owner cancels the newest booking; pulling down and letting go reloads the list from its first page.
        assertEquals("已预约", ((TextView) list.getChildAt(2).findViewById(R.id.ivOrderStatus)).getText().toString());
        call("POST", "/admin/order/" + newest + "/cancel", null);
        PullToRefreshLayout box = screen.findViewById(R.id.prlBox);
        TextView state = box.findViewById(R.id.state_tv);
        // A drag from y 10 down to y 400, then a release, pulls the head far enough to start a
        // refresh.
        touch(box, MotionEvent.ACTION_DOWN, 10);
        touch(box, MotionEvent.ACTION_MOVE, 400);
        touch(box, MotionEvent.ACTION_UP, 400);
        assertEquals("正在刷新…", state.getText().toString());
        // Laid out at once, before the reply can come: the head shows above the list.
        box.measure(View.MeasureSpec.makeMeasureSpec(box.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(box.getHeight(), View.MeasureSpec.EXACTLY));
        box.layout(box.getLeft(), box.getTop(), box.getRight(), box.getBottom());
        // The list sits lower by exactly the head's height while the refresh runs.
        assertEquals(box.findViewById(R.id.head_view).getHeight(), list.getTop());
        waitFor("刷新成功", () -> "刷新成功".equals(state.getText().toString()));
        // After 刷新成功 the layout waits before it returns; a second of idling brings back 下拉刷新 with
        // the list at top 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下拉刷新", state.getText().toString());
        assertEquals(0, list.getTop());
        // Reloading from the first page leaves 8 rows plus the footer again, not a second page
        // appended to the first.
        assertEquals(8 + 1, list.getCount());
        assertEquals("已取消", ((TextView) list.getChildAt(2).findViewById(R.id.ivOrderStatus)).getText().toString());

        // Scrolling to the last row brings the footer in view: the last page comes, each order once; the empty
        // page after it stops loading.
        list.setSelection(7);
        waitFor("the second page", () -> list.getCount() == 9 + 1);
        // Nine distinct uuids among the loaded orders show that neither the refresh nor the second
        // page repeated an order.
        assertEquals(9, screen.orders.stream().map(o -> o.getUuid()).distinct().count());
        list.setSelection(8);
        waitFor("the empty page after the last", () -> more.getVisibility() == View.GONE);

        // Row 3 is the sixth booking, which is still booked.
        list.performItemClick(null, 3, 0);
        Intent booked = waitForStarted("the booked order");
        assertEquals(BookOccupiedOrderActivity.class.getName(), booked.getComponent().getClassName());
        // Row 1 is the booking cancelled before the list opened; its detail is opened by uuid.
        list.performItemClick(null, 1, 0);
        Intent detail = waitForStarted("the order detail");
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cancelled, detail.getStringExtra("orderUuid"));
        // Row 0 is the immediate order taken last, which opens its first step screen with the
        // order in the extras.
        list.performItemClick(null, 0, 0);
        Intent step = waitForStarted("the order's step screen");
        assertEquals(S1TakeCar.class.getName(), step.getComponent().getClassName());
        assertEquals(occupied, ((NewOrderModel) step.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderUUid());
    }
}
