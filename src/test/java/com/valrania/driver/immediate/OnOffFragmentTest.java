/*
 * Tests the on/off-duty checkbox on the home screen. The status is read and written under the
 * STATUS pref, while the backend's admin view gives the server-side status. A successful switch
 * updates the pref, the status text, the backend and the LocalService. A failed request leaves the
 * box unchecked. While the driver is BUSY, or with no network, a click only shows a toast and
 * sends nothing.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.bll.LocalService;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 7: going on and off duty from the home screen's checkbox. */
public class OnOffFragmentTest extends AppTestBase {

    /**
     * The pref key under which the app keeps the driver's duty status; both tests seed it before
     * opening the home screen.
     */
    static final String STATUS = "RtyFkdKQZMNJ3ed8";

    private UserCenterActivity openHome() throws Exception {
        UserCenterActivity home = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView name = (TextView) home.findViewById(R.id.tvUserName);
        // Driver info loads asynchronously; a filled-in name shows that the info request has
        // returned and stored its status.
        waitFor("the driver info", () -> name.getText().length() > 0);
        return home;
    }

    private String serverStatus() throws Exception {
        // Reads the status the backend holds for the test driver, independent of anything the app
        // cached.
        return call("GET", "/admin/driver/" + DRIVER_PHONE, null).getString("status");
    }

    @Test
    public void checkboxGoesOnAndOffDutyAndStartsAndStopsTheService() throws Exception {
        loginDriver();
        PrefsHelper.putString(app, STATUS, "OFFLINE"); // went off duty last time
        UserCenterActivity home = openHome();
        CheckBox box = (CheckBox) home.findViewById(R.id.cbIsWorking);

        box.performClick();
        // Waiting for the box to be enabled again as well as for the pref means the whole request
        // round trip, including the UI update, has finished.
        waitFor("on duty", () -> "ONLINE".equals(PrefsHelper.getString(app, STATUS)) && box.isEnabled());
        assertEquals("目前您已上线", ((TextView) home.findViewById(R.id.tvOnlineState)).getText().toString());
        // Going on duty starts LocalService, and going off duty stops it, as the next assertion
        // block checks.
        assertEquals(LocalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("ONLINE", serverStatus());

        box.performClick();
        waitFor("off duty", () -> "OFFLINE".equals(PrefsHelper.getString(app, STATUS)) && box.isEnabled());
        assertEquals("目前您已下线", ((TextView) home.findViewById(R.id.tvOnlineState)).getText().toString());
        assertEquals(LocalService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("OFFLINE", serverStatus());

        // An invalid token makes the backend reject the switch, so the box is re-enabled but left
        // unchecked and the text still reads off duty.
        PrefsHelper.putString(app, TOKEN_KEY, "expired"); // the request fails
        box.performClick();
        waitFor("the refusal", box::isEnabled);
        assertFalse(box.isChecked());
        assertEquals("目前您已下线", ((TextView) home.findViewById(R.id.tvOnlineState)).getText().toString());
    }

    @Test
    public void switchRefusesWhileBusyAndWithoutNetwork() throws Exception {
        loginDriver();
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", null);
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        call("PUT", "/gaia/rest/mobile/driver/accept-order/" + uuid, null);
        // An accepted order makes the backend report the driver as BUSY in the info reply, which
        // overwrites this seeded value.
        PrefsHelper.putString(app, STATUS, "OFFLINE"); // so that only the driver info's reply stores the status
        UserCenterActivity home = openHome();
        CheckBox box = (CheckBox) home.findViewById(R.id.cbIsWorking);
        assertEquals("BUSY", PrefsHelper.getString(app, STATUS));

        box.performClick();
        assertEquals("您正在订单中，不能上下线", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the box stays checked and the server still
        // reports ONLINE.
        assertTrue(box.isChecked());
        assertEquals("ONLINE", serverStatus());

        PrefsHelper.putString(app, STATUS, "ONLINE");
        // Both mobile and Wi-Fi are marked disconnected so that no connection type reports as
        // available.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        box.performClick();
        assertEquals("请检查您的网络！", ShadowToast.getTextOfLatestToast());
        // Without a network the click is refused at once: the toast shows, and the box stays
        // enabled and checked.
        assertTrue(box.isEnabled());
        assertTrue(box.isChecked());
    }
}
