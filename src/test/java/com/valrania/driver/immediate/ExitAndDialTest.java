/*
 * Checks that a first back press on the login screen and on S2's confirm dialog only shows a
 * toast, and that S2's phone text dials the owner. firstBackPressOnlyWarns sends a single press as
 * a key down and a key up and never a second one.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.util.OrderParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExitAndDialTest extends AppTestBase {

    /** Only the first press: the second one within 2 s ends the process with System.exit. */
    private void firstBackPressOnlyWarns(Activity screen) {
        // Clearing earlier toasts makes the check below see only this press's toast.
        ShadowToast.reset();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Nothing was started by the press.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstBackPressWarnsAndThePhoneButtonDialsTheOwner() throws Exception {
        firstBackPressOnlyWarns(Robolectric.buildActivity(LoginActivity.class).setup().get());

        loginDriver();
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        // The model is parsed by OrderParser from the backend's order-info content, so the screen
        // gets a complete order.
        Intent open = new Intent(app, S2DialogGetCarConfirmActivity.class).putExtra("iO0G7lo4qjB62qVK",
                OrderParser.parseNewOrder(call("GET", "/gaia/rest/mobile/driver/order-info/" + uuid, null)
                        .getJSONObject("content")));
        S2DialogGetCarConfirmActivity confirm = Robolectric.buildActivity(S2DialogGetCarConfirmActivity.class, open)
                .setup().get();
        // The tap starts ACTION_DIAL at once, so the intent is read without waiting.
        confirm.findViewById(R.id.tvTel).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        firstBackPressOnlyWarns(confirm);
    }
}
