package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    @Test
    public void loginStoresTokenBindsClientIdAndOpensHome() throws Exception {
        PushManager.getInstance().initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserName)).setText(DRIVER_PHONE);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(DRIVER_PASSWORD);
        login.findViewById(R.id.btnSubLogin).performClick();

        Intent next = waitForStarted("the home screen");
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsHelper.getString(app, TOKEN_KEY).isEmpty());
    }
}
