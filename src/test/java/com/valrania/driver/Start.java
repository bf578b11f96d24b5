/*
 * Follows the app screen by screen from the launcher activity and prints each screen's class, its
 * visible texts, any dialog still showing and the latest toast.
 */
package com.valrania.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app under Robolectric, its host here. The application is built from the manifest
 * (ServerApplication); the launcher IndexLoadActivity starts, and each screen that the app starts next is
 * followed, printing its class and its visible texts. Run it as the README says, with -Dvalrania.api set.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), IndexLoadActivity.class);
        // The loop stops when a screen starts nothing within its wait, when the started intent
        // names no component, or after 8 screens, so a cycle of screens cannot run without end.
        for (int screens = 0; next != null && next.getComponent() != null && screens < 8; screens++) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each screen is built from the intent that started it, so it receives that intent's
            // extras.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            next = null;
            // There are up to 200 rounds, each with 25 ms of real sleep and 25 ms of looper time,
            // which gives each screen about 5 s (200 × 25 ms) for background threads and posted
            // work to start the next activity.
            for (int i = 0; i < 200 && next == null; i++) {
                TimeUnit.MILLISECONDS.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            System.out.println("== " + screen.getName());
            print(activity.getWindow().getDecorView());
            // The latest dialog can be left over from an earlier screen, so only one that is still
            // showing is printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  [dialog]");
                print(dialog.getWindow().getDecorView());
            }
            // Toasts are not reset between screens, so one toast can be printed again under a
            // later screen.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /**
     * Walks the view tree depth first. A view that is not shown is skipped together with its
     * children, and only non-empty TextView texts are printed, which includes buttons because they
     * are TextViews.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
