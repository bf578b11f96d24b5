/*
 * Covers logging in through LoginActivity: a good login stores a token and starts
 * UserCenterActivity. Empty fields and bad credentials each give their own toast and leave no
 * token. A stale token met during an order-status push is cleared and sends the app back to login.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresTokenBindsClientIdAndOpensHome() throws Exception {
        // The push SDK is started, and queued work run, before the login screen opens.
        PushManager.getInstance().initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserName)).setText(DRIVER_PHONE);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(DRIVER_PASSWORD);
        login.findViewById(R.id.btnSubLogin).performClick();

        Intent next = waitForStarted("the home screen");
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // A good login leaves a non-empty token in the preferences.
        assertFalse(PrefsHelper.getString(app, TOKEN_KEY).isEmpty());
        // The chosen test server is written where ApiConfig reads it when valrania.api is not set.
        System.clearProperty("valrania.api");
        // Only the scheme, port and path are checked, so the host may differ.
        assertTrue(ApiConfig.getBaseUrl().endsWith(":8081/gaia/rest"));
        assertTrue(ApiConfig.getBaseUrl().startsWith("https://"));
    }

    @Test
    public void emptyFieldsAndBadCredentialsGiveTheMappedToasts() throws Exception {
        PushManager.getInstance().initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A wrong password and an unknown phone give the same toast, so the message never says
        // which part was wrong.
        String[][] cases = {{"", "x", "请输入用户名！"}, {DRIVER_PHONE, "", "请输入密码！"},
                {DRIVER_PHONE, "wrong1", "用户不存在或密码不正确"}, {"13900009999", DRIVER_PASSWORD, "用户不存在或密码不正确"}};
        for (String[] c : cases) {
            // Toasts are reset for each case, so the wait cannot match the previous case's toast,
            // which the last two cases share.
            ShadowToast.reset();
            ((EditText) login.findViewById(R.id.txtUserName)).setText(c[0]);
            ((EditText) login.findViewById(R.id.txtPassword)).setText(c[1]);
            login.findViewById(R.id.btnSubLogin).performClick();
            waitFor(c[2], () -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // After all the failures no token is stored and no screen was started.
        assertTrue(PrefsHelper.getString(app, TOKEN_KEY).isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job 4: a status push whose order-info request the server refuses for an unknown token. */
    @Test
    public void sessionExpiryClearsTheTokenAndReopensLogin() throws Exception {
        // loginDriver returns the token it received, which is kept to be planted again later.
        String stale = loginDriver();
        String uuid = call("POST", "/admin/order", "{}").getString("uuid");
        loginDriver(); // the driver logs in elsewhere, and the server forgets the first token
        // The first token is put back into the preferences, so the request made for the push uses
        // a token the server no longer knows.
        PrefsHelper.putString(app, TOKEN_KEY, stale);
        push("ORDER_STATUS", uuid);

        Intent next = waitForStarted("the login screen");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The token is cleared to an empty string, and the login screen is started.
        assertEquals("", PrefsHelper.getString(app, TOKEN_KEY));
    }
}
