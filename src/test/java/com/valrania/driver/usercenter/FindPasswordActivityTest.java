/*
 * Goes from the login screen's forgot-password button to FindPasswordActivity. The test requests
 * an SMS code, watches the button count down and reset, then submits a wrong code and the real
 * one, read from the backend's admin SMS endpoint. A direct login with the new password confirms
 * the change.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FindPasswordActivityTest extends AppTestBase {

    @Test
    public void smsCodeCountdownThenWrongAndRightCodeAndTheNewPasswordLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnForgetPwd).performClick();
        // The screen is built from the intent that the login screen started, so it gets the same
        // extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, open).setup().get();
        ((EditText) find.findViewById(R.id.txtUserName)).setText(DRIVER_PHONE);
        Button getCode = find.findViewById(R.id.btnGetVCode);
        getCode.performClick();
        waitFor("短信认证码发送成功", () -> "短信认证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // During the countdown the button shows seconds and cannot be clicked.
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isClickable());
        // After 60 seconds of simulated time the button reads "获取" and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        String code = call("GET", "/admin/sms/" + DRIVER_PHONE, null).getString("code");
        ((EditText) find.findViewById(R.id.txtPassword)).setText("654321");
        ((EditText) find.findViewById(R.id.txtAuthCode)).setText(code.equals("000000") ? "111111" : "000000");
        find.findViewById(R.id.btnSubJoin).performClick();
        // A wrong code leaves the screen open, and the toast shows the message followed by 400.
        waitFor("验证码错误", () -> "验证码错误400".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());

        ((EditText) find.findViewById(R.id.txtAuthCode)).setText(code);
        find.findViewById(R.id.btnSubJoin).performClick();
        waitFor("密码修改成功，请登录", () -> "密码修改成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        // Success finishes the screen, and a token from the direct login shows the password really
        // changed.
        assertTrue(find.isFinishing());
        JSONObject credentials = new JSONObject().put("account", DRIVER_PHONE).put("password", "654321")
                .put("deviceType", "ANDROID").put("roleTag", "D");
        assertTrue(call("POST", "/gaia/rest/mobile/auth/login", credentials.toString()).has("token"));
    }
}
