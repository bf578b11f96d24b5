/*
 * Checks that the location-polling service reports the driver's fixes to the backend and turns
 * polled orders into offers. onHomeScreenAt puts the home screen in front, makes the geocoder
 * answer with a given city, and feeds one GPS fix. The service, started through Robolectric, then
 * reports that fix with its city. The application object holds the counters and handlePolledOrder,
 * and stored reads back the orders kept in the local KJDB database.
 */
package com.valrania.driver.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.immediate.NewOrdersActivity;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** Job 8: new orders by location polling. */
public class LocalServiceTest extends AppTestBase {

    /** What a device reports: the home screen in front, a fix near the shop, and its city from the geocoder. */
    private ServerApplication onHomeScreenAt(String city) {
        onTop(UserCenterActivity.class);
        ServerApplication application = (ServerApplication) app;
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // The application's location client holds its own Geocoder in a field named geocoder, and
        // its shadow is told to return this single address.
        shadowOf((Geocoder) ReflectionHelpers.getField(application.locationClient, "geocoder"))
                .setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.33);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return application;
    }

    private List<NewOrderModel> stored() {
        // Reads stored orders with no where clause; the tests check the size of the result and its
        // first row.
        return KJDB.create(app, true).findAllByWhere(NewOrderModel.class, null);
    }

    @Test
    public void everyOtherFixIsReportedAndTheOfferedOrderOpensTheNewOrderScreen() throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        ServerApplication application = onHomeScreenAt("广州市");
        PrefsHelper.putBoolean(app, "UTIILM7DGxqbyRjZ", true); // set while the home screen is resumed
        // startCommand passes no flags and start id 1.
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create().startCommand(0, 1);

        Intent opened = waitForStarted("the new-order screen");
        assertEquals(NewOrdersActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(uuid, ((NewOrderModel) opened.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderUUid());
        assertEquals("NEW", stored().get(0).getOrderStatus());
        // The backend's driver record now carries the city that the geocoder gave, which shows
        // that the first fix was reported.
        assertEquals("广州市", call("GET", "/admin/driver/" + DRIVER_PHONE, null).getString("cityName"));

        LocalService.pollingTask.run(); // the timer's polls: the second fix is only kept, the third is reported
        LocalService.pollingTask.run();
        // locationCount counts all three fixes, and counter counts the two reports, for the first
        // fix and the third.
        waitFor("two reports answered", () -> application.locationCount == 3 && application.counter == 2);
        // After a pause and an idle, counter is still 2, which shows that no extra report arrived
        // late.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, application.counter);
        service.destroy();
    }

    @Test
    public void fixesWithoutCityAndStaleOrRepeatedOrdersAreDropped() throws Exception {
        loginDriver();
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        // With a null city the fix is not counted, so locationCount stays 0 below.
        ServerApplication application = onHomeScreenAt(null);
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create().startCommand(0, 1);
        LocalService.pollingTask.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, application.locationCount);
        service.destroy();

        PrefsHelper.putBoolean(app, "UTIILM7DGxqbyRjZ", true);
        JSONObject order = call("GET", "/gaia/rest/mobile/driver/order-info/" + uuid, null).getJSONObject("content");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // An order created 182000 ms (3 min 2 s) ago is dropped without being stored.
        application.handlePolledOrder(order.put("timeCreated", format.format(new Date(System.currentTimeMillis() - 182000))));
        assertEquals(0, stored().size());
        // put returns the same JSONObject, so this call changes order to a fresh timeCreated; the
        // order is stored and offered.
        application.handlePolledOrder(order.put("timeCreated", format.format(new Date())));
        assertEquals(NewOrdersActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The same object, still carrying the fresh time, is passed again. The repeat starts no
        // screen and the store keeps one row.
        application.handlePolledOrder(order);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, stored().size());
    }
}
