/*
 * Tests the settings screen: its sound and vibration switches, which are stored in preferences and
 * gate what a pushed new order does, and the version row's update button. The update checks run
 * against a download host that IndexLoadActivityTest starts and stops, covering a server error, an
 * up-to-date reply and a newer version that downloads to the installer or fails. openSettings
 * idles the main looper so that the rows exist before they are read. updateDialog records the
 * latest dialog before its click, so its wait ends only when a new dialog appears.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.IndexLoadActivityTest;
import com.valrania.driver.R;
import com.valrania.driver.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingActivityTest extends AppTestBase {

    private ListView openSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idling lets the list lay out its rows, so getChildAt finds them right away.
        shadowOf(Looper.getMainLooper()).idle();
        return settings.findViewById(R.id.lvUserInfoList);
    }

    /** Rows: 0 "提示", 1 sound, 2 vibration, 3 "其他", 4 the version with its update button. */
    private static ToggleButton toggle(ListView rows, int position, int id) {
        return rows.getChildAt(position).findViewById(id);
    }

    private void pushNewOrder() throws Exception {
        // Pushes a NEW_ORDER message carrying the uuid of an order created with an empty body.
        push("NEW_ORDER", call("POST", "/admin/order", "{}").getString("uuid"));
    }

    @Test
    public void switchesAreStoredAndGateTheVoicePromptAndTheVibration() throws Exception {
        loginDriver();
        ListView rows = openSettings();
        ToggleButton sound = toggle(rows, 1, R.id.tbOpenClose), vibrate = toggle(rows, 2, R.id.tbOpenClose2);
        // Both switches are on before any change.
        assertTrue(sound.isChecked() && vibrate.isChecked());
        vibrate.performClick();
        // getBooleanOrTrue reads a missing value as true, so a false here shows that the click
        // wrote the vibration switch's value.
        assertFalse(PrefsHelper.getBooleanOrTrue(app, "QbwgzbHqLS0MP7A2"));

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        pushNewOrder();
        // Sound on: the prompt is tried, and stops at the TTS licence check, which refuses.
        waitFor("the refused voice prompt", () -> refusedPrompts().size() == 1);
        // Vibration is off, so the push makes no vibration at all.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        sound.performClick();
        vibrate.performClick();
        // A new settings screen reads the stored values, which shows that both clicks were saved.
        rows = openSettings();
        assertFalse(toggle(rows, 1, R.id.tbOpenClose).isChecked());
        assertTrue(toggle(rows, 2, R.id.tbOpenClose2).isChecked());
        pushNewOrder();
        // With vibration on again, the push vibrates for 500 ms.
        waitFor("the vibration", () -> shadowOf(vibrator).getMilliseconds() == 500);
        assertEquals(1, refusedPrompts().size()); // sound off: not even tried
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // The version row's view, recycled for the sound row, hides its update button.
        View recycled = rows.getAdapter().getView(1, rows.getChildAt(4), rows);
        assertEquals(View.GONE, recycled.findViewById(R.id.btnUpdateVersion).getVisibility());
    }

    @Test
    public void versionCheckWithoutAndWithTheDownloadHostSaysServerErrorThenLatest() throws Exception {
        ListView rows = openSettings();
        // With no download host running, the check ends in the server-error toast.
        rows.getChildAt(4).findViewById(R.id.btnUpdateVersion).performClick();
        waitFor("the server error", () -> app.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        Process host = IndexLoadActivityTest.startDownloadHost(1045);
        try {
            rows.getChildAt(4).findViewById(R.id.btnUpdateVersion).performClick();
            // With the host running, the same button leads to the latest-version toast instead.
            waitFor("已是最新版本", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally block stops the host even when the wait fails.
            IndexLoadActivityTest.stop(host);
        }
    }

    @Test
    public void newerVersionDownloadsAndOpensTheInstallerAndAFailedDownloadFreesTheScreen() throws Exception {
        ListView rows = openSettings();
        Process host = IndexLoadActivityTest.startDownloadHost(1046);
        try {
            // confirm answers the update dialog and returns a dialog that the test expects to
            // close once the download ends.
            Dialog progress = IndexLoadActivityTest.confirm(updateDialog(rows));
            Intent install = waitForStarted("the installer");
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer's data points at the downloaded file, which must not be empty.
            assertTrue(new File(install.getData().getPath()).length() > 0);
            waitFor("the progress dialog to close", () -> !progress.isShowing());

            AlertDialog update = updateDialog(rows);
            IndexLoadActivityTest.stop(host); // the download host goes away before the download
            Dialog failed = IndexLoadActivityTest.confirm(update);
            waitFor("下载新版本失败", () -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed download the returned dialog is no longer showing, so the screen is
            // usable again.
            assertFalse(failed.isShowing());
        } finally {
            // The host is stopped on every exit from the try, including a failed assertion.
            IndexLoadActivityTest.stop(host);
        }
    }

    private static AlertDialog updateDialog(ListView rows) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        rows.getChildAt(4).findViewById(R.id.btnUpdateVersion).performClick();
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The message names the version that the host offers.
        assertEquals("请先更新至最新版本1.0.46！", shadowOf(update).getMessage().toString());
        return update;
    }
}
