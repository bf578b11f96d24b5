/*
 * Drives the launcher splash under Robolectric against an HTTPS host that runs as a separate
 * process and reports a version code, and checks where the version check sends the app.
 * startDownloadHost launches that process and blocks until it prints its URL, and stop ends it.
 * updateDialog and confirm walk the forced update: first the splash's dialog, then its positive
 * button and the progress dialog that button raises. Each test that starts a host stops it in a
 * finally block, so a failing assertion does not leave a process holding port 443.
 */
package com.valrania.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.usercenter.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class IndexLoadActivityTest extends AppTestBase {

    /**
     * Starts the replacement's download host (HTTPS on 443, offering verCode) in its own JVM, as TLS
     * cannot be served inside Robolectric's, and returns once it listens.
     */
    public static Process startDownloadHost(int verCode) throws Exception {
        // The child runs with this JVM's own java binary and class path, so it finds the host
        // class the same way the tests find theirs.
        Process host = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "stubserver.BackendServer", "--https", "443",
                "--keystore", "target/tls/downloads.p12", "--storepass", "changeit", "--ver-code", "" + verCode)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(host.getInputStream(), StandardCharsets.UTF_8));
        // The first line comes once it listens; null if it could not start.
        assertEquals("https://downloads.example/dl/app/driver_app_debug.txt", out.readLine());
        // The rest of the child's output is copied to System.out on a daemon thread, so the child
        // does not stall on a full pipe and the thread does not keep the test JVM alive.
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where ApkDownloader saves the APK
        return host;
    }

    public static void stop(Process host) throws InterruptedException {
        host.destroy();
        // destroy only asks the process to end, so the wait gives the port time to free before the
        // next test starts a host. The result of the wait is ignored if the process takes longer
        // than 10 s.
        host.waitFor(10, TimeUnit.SECONDS);
    }

    /**
     * Builds the splash, waits for the activity it starts, and returns that activity's class name,
     * also asserting that the splash finished itself.
     */
    private String splashOpens() throws InterruptedException {
        IndexLoadActivity splash = Robolectric.buildActivity(IndexLoadActivity.class).setup().get();
        String next = waitForStarted("the next screen").getComponent().getClassName();
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Starts the splash, waits for the forced-update dialog and returns it. */
    private AlertDialog updateDialog() throws InterruptedException {
        Robolectric.buildActivity(IndexLoadActivity.class).setup();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The message names version 1.0.46. The tests pair it with a host that reports code 1046;
        // with code 1045 no update dialog appears.
        assertEquals("请先更新至最新版本1.0.46！", shadowOf(update).getMessage().toString());
        return update;
    }

    /** Confirms the update dialog and returns the progress dialog that it showed. */
    public static ProgressDialog confirm(AlertDialog update) {
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the progress dialog exists
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionForcesTheUpdateAndOpensTheInstaller() throws Exception {
        // Code 1046 is newer than the app's own, so the splash forces the update.
        Process host = startDownloadHost(1046);
        try {
            ProgressDialog progress = confirm(updateDialog());
            Intent install = waitForStarted("the installer");
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer's data URI points at the downloaded APK file, and a non-zero length
            // shows that bytes arrived.
            assertTrue(new File(install.getData().getPath()).length() > 0);
            waitFor("the progress dialog to close", () -> !progress.isShowing());
            // The progress bar reaches 100 before the dialog closes.
            assertEquals(100, progress.getProgress());
        } finally {
            stop(host);
        }
    }

    @Test
    public void failedDownloadClosesTheProgressShowsTheToastAndGoesOn() throws Exception {
        Process host = startDownloadHost(1046);
        AlertDialog update;
        try {
            update = updateDialog();
        } finally {
            stop(host); // the download host goes away before the download
        }
        // Confirming now starts a download from a host that is gone, which takes the failure path
        // checked below: login opens, the toast shows and the progress dialog closes.
        ProgressDialog progress = confirm(update);
        assertEquals(LoginActivity.class.getName(), waitForStarted("the login screen").getComponent().getClassName());
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
    }

    @Test
    public void currentVersionOpensLoginWithoutTokenAndHomeWithOne() throws Exception {
        Process host = startDownloadHost(1045);
        try {
            assertEquals(LoginActivity.class.getName(), splashOpens());
            // An equal version code asks for no update, so no dialog is showing.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // After loginDriver the driver has a session, so the second splash goes to the home
            // screen instead of login.
            loginDriver();
            assertEquals(UserCenterActivity.class.getName(), splashOpens());
        } finally {
            stop(host);
        }
    }

    @Test
    public void failedVersionRequestShowsServerErrorAndGoesOn() throws Exception {
        // No host runs in this test, so the version request fails; the splash shows the
        // server_error string and still moves on to login.
        assertEquals(LoginActivity.class.getName(), splashOpens());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }
}
