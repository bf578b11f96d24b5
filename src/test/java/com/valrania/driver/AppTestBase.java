package com.valrania.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.BackendServer;

/** Runs each test against a fresh backend replacement, with the app pointed at it through valrania.api. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String DRIVER_PHONE = "13800000001";
    public static final String DRIVER_PASSWORD = "123456";
    public static final String TOKEN_KEY = "Os3J2PuS4WCQQlvqj";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("valrania.api", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("valrania.api");
    }

    /** Logs the driver in over HTTP, as a finished login leaves it: the token stored in the app's preferences. */
    protected String loginDriver() throws Exception {
        JSONObject body = new JSONObject().put("account", DRIVER_PHONE).put("password", DRIVER_PASSWORD)
                .put("deviceType", "ANDROID").put("roleTag", "D");
        String token = new JSONObject(http("POST", server.baseUrl() + "/mobile/auth/login", body.toString(), null))
                .getString("token");
        PrefsHelper.putString(app, TOKEN_KEY, token);
        return token;
    }

    /** Calls a route of the backend replacement: /admin/... for the other parties, or /gaia/rest/... with the token. */
    protected JSONObject call(String method, String path, String body) throws Exception {
        String base = server.baseUrl().replace("/gaia/rest", "");
        return new JSONObject(http(method, base + path, body, PrefsHelper.getString(app, TOKEN_KEY)));
    }

    private static String http(String method, String url, String body, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        if (token != null) {
            conn.setRequestProperty("EVA-ACCESS-TOKEN", token);
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8);
            if (code >= 400) {
                throw new IllegalStateException(method + " " + url + " -> " + code + " " + text);
            }
            return text;
        }
    }

    /** A Getui message broadcast with the payload that the push receiver reads. */
    protected void push(String type, String uuid) throws Exception {
        String payload = new JSONObject().put("type", type).put("orderUuid", uuid).toString();
        app.sendBroadcast(new Intent("com.igexin.sdk.action.pushmanager").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8))
                .putExtra("taskid", "t1").putExtra("messageid", "m1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the screen on top of the task, where the app looks for it through getRunningTasks. */
    protected void onTop(Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The status of the order's row in the app's local database, or null when there is none. */
    protected String localStatus(String uuid) {
        List<NewOrderModel> rows = KJDB.create(app, true).findAllByWhere(NewOrderModel.class, "orderUUid=?", uuid);
        return rows.isEmpty() ? null : rows.get(0).getOrderStatus();
    }

    /** The voice prompts that the TTS stand-in logged as not spoken: its licence check always refuses. */
    protected static List<String> refusedPrompts() {
        return ShadowLog.getLogsForTag("SpeechSynthesizer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Lets the main looper and the clock run, with real time for the network (25 ms steps, 10 s at most), until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            TimeUnit.MILLISECONDS.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            met = condition.getAsBoolean();
        }
        assertTrue("waited for " + what, met);
    }

    /** Waits for the next activity that the app starts, and returns its intent. */
    protected Intent waitForStarted(String what) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
