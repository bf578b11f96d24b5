package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.OrderParser;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Orders moved through the backend replacement, and the app's screens opened with the intents it sends. */
public abstract class OrderTestBase extends AppTestBase {

    public static final String ORDER = "iO0G7lo4qjB62qVK";

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The driver logs in, goes online and accepts a new order of the service type; then each step:
     *  "car" the pickup (accept-car), "photos" the report upload, else a shop/owner status via /admin. */
    protected String acceptedOrder(String serviceType, String... steps) throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", "{}");
        String uuid = call("POST", "/admin/order", new JSONObject().put("serviceType", serviceType)
                .put("driver", DRIVER_PHONE).toString()).getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, "{}");
        for (String step : steps) {
            if (step.equals("car")) {
                call("PUT", "/gaia/rest/mobile/driver/accept-car/" + uuid, "{\"licensePlate\":\"粤A12345\",\"tripMile\":\"100\"}");
            } else if (step.equals("photos")) {
                call("POST", "/gaia/rest/mobile/order/" + uuid + "/upload", "{\"photo0\":\"{'ext':'.jpg','base64':'AAAA'}\"}");
            } else {
                call("POST", "/admin/order/" + uuid + "/status/" + step, null);
            }
        }
        return uuid;
    }

    /** The order as the app builds it from the backend's order-info. */
    protected NewOrderModel model(String uuid) throws Exception {
        return OrderParser.parseNewOrder(call("GET", "/gaia/rest/mobile/driver/order-info/" + uuid, null).getJSONObject("content"));
    }

    protected JSONObject adminOrder(NewOrderModel order) throws Exception {
        return call("GET", "/admin/order/" + order.getOrderUUid(), null);
    }

    protected String status(String uuid) throws Exception {
        return call("GET", "/admin/order/" + uuid, null).getString("status");
    }

    /** Starts the activity an intent names, as the top of the task (what getRunningTasks reports). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        onTop(c);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    protected Intent orderIntent(Class<?> screen, NewOrderModel order) {
        return new Intent(app, screen).putExtra(ORDER, order).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The next started activity, which must be the given screen. */
    protected Intent started(Class<?> screen) throws Exception {
        Intent next = waitForStarted(screen.getSimpleName());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Skips other started activities until the given screen is started. */
    protected Intent startedSkipping(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Two GPS fixes 3 s apart (the map screens locate every 2 s and plan the route on every second fix). */
    protected void fixes(double latitude, double longitude) {
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            fix(latitude + i * 0.001, longitude);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }
}
