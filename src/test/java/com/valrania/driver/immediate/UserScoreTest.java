/*
 * Tests S9UserScore, the last step of an order: sending the rating, the feedback form and sharing.
 * Each test builds an order with acceptedOrder, moving it through the named stages up to ARRIVED,
 * and opens S9 on it. What the screen sent is then read back from the backend's copy of the order
 * through call. Toasts, the latest dialog, the queue of started activities and the preferences are
 * how each outcome is observed.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.umeng.socialize.controller.UMServiceFactory;
import com.valrania.driver.R;
import com.valrania.driver.umeng.UmengShareConfig;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UserScoreTest extends OrderTestBase {

    /**
     * Wraps the uuid in an order model and intent, so every test opens S9 the same way.
     */
    private S9UserScore openRating(String uuid) throws Exception {
        return open(orderIntent(S9UserScore.class, model(uuid)));
    }

    /** Job 21: the stars go in the evaluation PUT, the step state is reset, and the dialog leads home. */
    @Test
    public void ratingStoresStarsResetsStateAndGoesHome() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car", "MAINTAINING", "MAINTAIN_OVER", "PAID", "photos", "ARRIVED");
        S9UserScore s9 = openRating(uuid);
        // This preference holds 9 while S9 is showing, where S1 in TakeCarTest shows 1.
        assertEquals(9, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));
        ((RatingBar) s9.findViewById(R.id.rbUserScore)).setRating(4);
        s9.findViewById(R.id.btnConfirm).performClick();
        // The dialog is waited for before the backend is read, so the rating PUT has been handled
        // by then.
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        JSONObject stored = call("GET", "/admin/order/" + uuid, null);
        assertEquals(4, stored.getInt("ownerLevel"));
        assertEquals("COMMENTED", stored.getString("status"));
        // Rating resets three preferences: one to an empty string, one to "CANCEL" and one to 0.
        assertEquals("", PrefsHelper.getString(app, "h9pvpecnK778QGSB"));
        assertEquals("CANCEL", PrefsHelper.getString(app, "AHHF7T8O21NTyLmR"));
        assertEquals(0, PrefsHelper.getInt(app, "OZW4iVOg11U22NXY"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(s9.getString(R.string.returncar_decription), shadowOf(dialog).getMessage().toString());
        // The positive button starts UserCenterActivity with the extra set to "init", sets the
        // preference that was 9 to 0, and finishes S9.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent home = started(UserCenterActivity.class);
        assertEquals("init", home.getStringExtra("VNz7zmiFPBuzbpTK"));
        assertEquals(0, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));
        assertTrue(s9.isFinishing());

        // A second rating of the same order: the backend refuses, and the code's text is shown.
        S9UserScore again = openRating(uuid);
        // The backend refuses an order that is already COMMENTED, and the toast shows its text.
        // String.valueOf lets the poll run before any toast exists.
        again.findViewById(R.id.btnConfirm).performClick();
        waitFor("the refusal", () -> "订单已评价".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Job 22: feedback is stored on the order; an empty text is refused; a second try is stopped on S9. */
    @Test
    public void feedbackIsStoredOnceAndEmptyTextIsRefused() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car", "MAINTAINING", "MAINTAIN_OVER", "PAID", "photos", "ARRIVED");
        S9UserScore s9 = openRating(uuid);
        s9.findViewById(R.id.btnSuggest).performClick();
        SuggestionActivity form = open(started(SuggestionActivity.class));
        // Empty feedback is refused with a toast when the form is submitted.
        form.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请输入反馈意见内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.txtSuggestion)).setText("车主很客气 \"准时\"");
        form.findViewById(R.id.btnConfirm).performClick();
        waitFor("the form to close", form::isFinishing);
        assertEquals("恭喜您，意见反馈提交成功。", ShadowToast.getTextOfLatestToast());
        assertTrue(call("GET", "/admin/order/" + uuid, null).getString("suggestion").startsWith("车主很客气"));

        // Once feedback is stored, S9's button refuses with a toast instead of offering the form
        // again.
        s9.findViewById(R.id.btnSuggest).performClick();
        assertEquals("抱歉，您已提交过意见反馈！", ShadowToast.getTextOfLatestToast());
    }

    /** Job 24: S9's share button opens the Umeng share board with the app's platforms. */
    @Test
    public void shareOpensTheShareBoard() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car", "MAINTAINING", "MAINTAIN_OVER", "PAID", "photos", "ARRIVED");
        S9UserScore s9 = openRating(uuid);
        s9.findViewById(R.id.btnShare).performClick();
        // The share board is bound to S9 as its activity, and the shared config lists four
        // platforms.
        assertSame(s9, UMServiceFactory.getUMSocialService(UmengShareConfig.SHARE_PACKAGE).getShareBoardActivity());
        assertEquals(4, UMServiceFactory.getUMSocialService(UmengShareConfig.SHARE_PACKAGE).getConfig().getPlatforms().size());
    }
}
