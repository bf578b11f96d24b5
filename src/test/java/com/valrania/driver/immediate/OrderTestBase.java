package com.valrania.driver.immediate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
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
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

/** The order steps' tests: an order taken by the driver, and each step screen started as the previous one starts it. */
abstract class OrderTestBase extends AppTestBase {

    /** A customer's order near the owner's home, accepted by the logged-in, ONLINE driver; parsed as the app parses it. */
    NewOrderModel acceptedOrder(String serviceType) throws Exception {
        loginDriver();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String uuid = call("POST", "/admin/order", new JSONObject().put("serviceType", serviceType)
                .put("driver", DRIVER_PHONE).toString()).getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, null);
        return order(uuid);
    }

    NewOrderModel order(String uuid) throws Exception {
        return OrderParser.parseNewOrder(call("GET", "/gaia/rest/mobile/driver/order-info/" + uuid, null).getJSONObject("content"));
    }

    JSONObject adminOrder(NewOrderModel order) throws Exception {
        return call("GET", "/admin/order/" + order.getOrderUUid(), null);
    }

    /** Builds the screen the intent names, with it on top of the task (the app reads the running tasks). */
    <T extends Activity> T start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    Intent orderIntent(Class<?> screen, NewOrderModel order) {
        return new Intent(app, screen).putExtra("iO0G7lo4qjB62qVK", order).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Skips the other screens started meanwhile until one of this class. */
    Intent waitForScreen(Class<?> screen) throws InterruptedException {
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

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Two GPS fixes 3 s apart (the map screens locate every 2 s and plan the route on every second fix). */
    void fixes(double latitude, double longitude) {
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            fix(latitude + i * 0.001, longitude);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix, as the phone reports it. */
    void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }
}
