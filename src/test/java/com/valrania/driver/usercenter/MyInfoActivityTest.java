/*
 * Drives the My info screen under Robolectric against the server that AppTestBase's call reaches,
 * after each test has run loginDriver. It checks the profile header and rows, and replaces the
 * avatar from the gallery and then from the camera. It also switches user, edits the name through
 * ModifyInfoActivity and changes the password through ModifyPasswordActivity. openMyInfo waits
 * until the list shows its three rows before any test reads or taps them. tapRow and
 * pickAvatarSource then return the intent that the tap or the dialog choice started, and the tests
 * build or answer the next screen from that intent.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class MyInfoActivityTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, but the profile arrives later, so the list is polled
     * until it has three rows. These are the rows the tests use: 0 the name, 1 the phone and 2 the
     * password.
     */
    private ActivityController<MyInfoActivity> openMyInfo() throws Exception {
        ActivityController<MyInfoActivity> myInfo = Robolectric.buildActivity(MyInfoActivity.class).setup();
        ListView rows = myInfo.get().findViewById(R.id.lvUserInfoList);
        waitFor("the profile", () -> rows.getChildCount() == 3);
        return myInfo;
    }

    /** Taps a row as a finger does: the list clicks only the rows that its adapter enables. */
    private Intent tapRow(MyInfoActivity myInfo, int row) {
        ListView rows = myInfo.findViewById(R.id.lvUserInfoList);
        View child = rows.getChildAt(row);
        // getTop is in the list's coordinates, so y is the row's middle as the list sees it; a row
        // with top 120 and height 60 is touched at y 150.
        float x = child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the list reads the pair as
        // a short tap rather than a long press or a scroll.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The list handles the tap through work it posts to the main looper, so one second of
        // idling lets that click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each call takes the started intent off the application's queue; it is null when the row
        // started nothing, as for the fixed phone row.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the avatar dialog and picks 0 (gallery) or 1 (camera); returns the intent it starts. */
    private static Intent pickAvatarSource(MyInfoActivity myInfo, int item) {
        myInfo.findViewById(R.id.ibtnUploadFace).performClick();
        // The latest alert dialog is the one the upload button has just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The returned intent is passed back to receiveResult, which answers the request that this
        // intent started.
        return shadowOf(myInfo).getNextStartedActivityForResult().intent;
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileAvatarAndSwitchUser() throws Exception {
        loginDriver();
        MyInfoActivity myInfo = openMyInfo().get();
        assertEquals("星级：4", text(myInfo, R.id.tvUserType));
        assertEquals("驾驶证：440106198001011234", text(myInfo, R.id.tvInfo));
        ListView rows = myInfo.findViewById(R.id.lvUserInfoList);
        assertEquals("王建国", ((TextView) rows.getChildAt(0).findViewById(R.id.ivValue)).getText().toString());
        assertEquals("13800000001", ((TextView) rows.getChildAt(1).findViewById(R.id.ivValue)).getText().toString());
        ImageView face = myInfo.findViewById(R.id.ivFace);
        // The avatar loaded for the driver is 64 px wide, so the later widths of 20 and 40 show
        // that each chosen picture replaced it.
        waitFor("the avatar", () -> face.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 64);
        assertNull(tapRow(myInfo, 1)); // the phone number is fixed

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent gallery = pickAvatarSource(myInfo, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Registers the JPEG bytes under the picked URI, so reading that URI through the
        // activity's content resolver yields a 20×10 image.
        shadowOf(myInfo.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // Answers the gallery request with RESULT_OK and the picked URI as the result's data.
        shadowOf(myInfo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(20, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());
        Intent camera = pickAvatarSource(myInfo, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries a file URI in EXTRA_OUTPUT; the test writes a 40×30 JPEG there
        // itself before it reports success.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data intent, so the width of 40 can only come from the file written to
        // the output URI.
        shadowOf(myInfo).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(40, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());

        myInfo.findViewById(R.id.btnChangeUser).performClick();
        // Switching user leaves an empty stored token, starts LoginActivity and finishes this
        // screen.
        assertEquals("", PrefsHelper.getString(app, TOKEN_KEY));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myInfo.isFinishing());
    }

    @Test
    public void editNameFromMyInfo() throws Exception {
        loginDriver();
        ActivityController<MyInfoActivity> myInfo = openMyInfo();
        // Row 0 is the name row; its intent carries the current name under "username".
        Intent edit = tapRow(myInfo.get(), 0);
        assertEquals("王建国", edit.getStringExtra("username"));
        // The edit screen is built from the very intent that the list started, so it receives the
        // same extras.
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, edit).setup().get();
        EditText name = modify.findViewById(R.id.txtInfo);
        assertEquals("王建国", name.getText().toString());
        name.setText("");
        modify.findViewById(R.id.btnSub).performClick();
        // An empty name is refused at once: its toast is checked without a wait, while the success
        // toast below must be waited for.
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        name.setText("王建军");
        modify.findViewById(R.id.btnSub).performClick();
        waitFor("姓名修改成功", () -> "姓名修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(modify.isFinishing());
        // These lifecycle steps stand for coming back from the edit screen; the new name shows
        // only if resuming loads the profile again.
        myInfo.pause().stop().restart().start().resume(); // back on My info
        ListView rows = myInfo.get().findViewById(R.id.lvUserInfoList);
        waitFor("the new name", () -> "王建军".equals(((TextView) rows.getChildAt(0).findViewById(R.id.ivValue)).getText().toString()));
        // The tap after resuming carries the new name, so the row's intent is built from the
        // reloaded profile.
        assertEquals("王建军", tapRow(myInfo.get(), 0).getStringExtra("username"));
    }

    @Test
    public void changePasswordFromMyInfo() throws Exception {
        loginDriver();
        Intent change = tapRow(openMyInfo().get(), 2);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, change).setup().get();
        // Each case holds the old password, the new one, its repeat and the expected toast.
        // Success must run last: it changes the password on the server and logs out, after which
        // DRIVER_PASSWORD no longer matches.
        String[][] cases = {{DRIVER_PASSWORD, "654321", "654320", "两次密码输入不一致！"},
                {"000000", "654321", "654321", "原密码错误"},
                {DRIVER_PASSWORD, "654321", "654321", "密码修改成功，请重新登录"}};
        for (String[] c : cases) {
            ((EditText) modify.findViewById(R.id.txtPassword)).setText(c[0]);
            ((EditText) modify.findViewById(R.id.txtPassword1)).setText(c[1]);
            ((EditText) modify.findViewById(R.id.txtPassword2)).setText(c[2]);
            modify.findViewById(R.id.btnSub).performClick();
            // Each case's toast text is different, so each wait can end only on the toast of its
            // own case.
            waitFor(c[3], () -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("", PrefsHelper.getString(app, TOKEN_KEY));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A fresh login with the new password returns a token, which proves that the server stored
        // the change.
        JSONObject login = new JSONObject().put("account", DRIVER_PHONE).put("password", "654321")
                .put("deviceType", "ANDROID").put("roleTag", "D");
        assertTrue(call("POST", "/gaia/rest/mobile/auth/login", login.toString()).has("token"));
    }
}
