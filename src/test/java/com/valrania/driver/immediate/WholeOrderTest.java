/*
 * Walks one order from the new-order push to the rating, through the screens and the intents they
 * start. The driver's actions are taps. The shop's and owner's actions go through ownerStep, which
 * sets the status on the backend, sends an ORDER_STATUS push and opens the screen that the home
 * screen starts in response. Each screen's n/7 title is checked on the way. At the end the backend
 * order must show the COMMENTED status, the plate, one photo and the rating.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.valrania.driver.R;
import com.valrania.driver.photo.PhotoItem;
import com.valrania.driver.photo.PhotoManager;
import com.valrania.driver.usercenter.UserCenterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class WholeOrderTest extends OrderTestBase {

    /** The shop or owner moves the order on; the push reaches the app, whose home opens the next step. */
    private <T extends MainActivity> T ownerStep(String uuid, String status, Class<T> next) throws Exception {
        // The status is changed before the push is sent, so the app finds the new status when it
        // reacts to the push.
        call("POST", "/admin/order/" + uuid + "/status/" + status, null);
        push("ORDER_STATUS", uuid);
        // The push leads through UserCenterActivity, which must be opened for it to start the next
        // step's screen.
        open(startedSkipping(UserCenterActivity.class));
        return open(startedSkipping(next));
    }

    /** One order from acceptance to rating, through the app's screens and the intents they start. */
    @Test
    public void oneOrderFromAcceptanceToRating() throws Exception {
        loginDriver();
        // The driver is put online and the home screen opened with the "init" extra before any
        // order exists, so the NEW_ORDER push can reach the offers list.
        call("PUT", "/gaia/rest/mobile/driver/ONLINE", "{}");
        open(new Intent(app, UserCenterActivity.class).putExtra("VNz7zmiFPBuzbpTK", "init"));
        // The order is created for this driver's phone, and its uuid is used by every later owner
        // step and by the final check.
        String uuid = call("POST", "/admin/order", "{\"driver\":\"" + DRIVER_PHONE + "\"}").getString("uuid");
        push("NEW_ORDER", uuid);

        NewOrdersActivity offers = open(startedSkipping(NewOrdersActivity.class));
        ListView list = offers.findViewById(R.id.lvOrdersList);
        // The first row's view is built straight from the adapter, and its accept button is
        // clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnReceive).performClick();
        S1TakeCar s1 = open(startedSkipping(S1TakeCar.class));
        assertEquals("取车(1/7)", text(s1, R.id.tvTopTitle)); // each step's title, in place of the logo
        assertEquals(View.GONE, s1.findViewById(R.id.tvTitle).getVisibility());
        s1.findViewById(R.id.btnConfirm).performClick();
        S2DialogGetCarConfirmActivity s2 = open(started(S2DialogGetCarConfirmActivity.class));
        ((CheckBox) s2.findViewById(R.id.cbCheckCarInfo1)).setChecked(true);
        ((CheckBox) s2.findViewById(R.id.cbCheckCarInfo2)).setChecked(true);
        ((EditText) s2.findViewById(R.id.etCarNO)).setText("B2345");
        ((EditText) s2.findViewById(R.id.etDrvingRange)).setText("12000");
        s2.findViewById(R.id.btnSubArrivalConfirm).performClick();
        assertEquals("送车(2/7)", text(open(startedSkipping(S3GoTo4SShop.class)), R.id.tvTopTitle));

        assertEquals("保养中(3/7)", text(ownerStep(uuid, "MAINTAINING", S4CarMaintenance.class), R.id.tvTopTitle));
        assertEquals("付款(4/7)", text(ownerStep(uuid, "MAINTAIN_OVER", S5PayOrder.class), R.id.tvTopTitle));
        // The PAID status reopens S5PayOrder. Its confirm then leads on to S7 for the photos.
        S5PayOrder s5 = ownerStep(uuid, "PAID", S5PayOrder.class);
        s5.findViewById(R.id.btnConfirm).performClick();

        S7UploadReportPhotosActivity s7 = open(startedSkipping(S7UploadReportPhotosActivity.class));
        // The photo is put straight into the shared PhotoManager.selectedPhotos list, which is
        // where the saved count of one photo comes from.
        PhotoItem photo = new PhotoItem(); // as the picture selector adds it
        photo.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        PhotoManager.selectedPhotos.add(photo);
        s7.findViewById(R.id.btnSavePhoto).performClick();
        assertEquals("还车(6/7)", text(open(startedSkipping(S8ReturnCar.class)), R.id.tvTopTitle));

        // The ARRIVED status leads to S9, the last of the seven steps.
        S9UserScore s9 = ownerStep(uuid, "ARRIVED", S9UserScore.class);
        assertEquals("完毕(7/7)", text(s9, R.id.tvTopTitle));
        ((RatingBar) s9.findViewById(R.id.rbUserScore)).setRating(5);
        s9.findViewById(R.id.btnConfirm).performClick();
        waitFor("the closing dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        startedSkipping(UserCenterActivity.class);

        JSONObject done = call("GET", "/admin/order/" + uuid, null);
        assertEquals("COMMENTED", done.getString("status"));
        // The typed "B2345" comes back as "京AB2345", with the same prefix seen in TakeCarTest.
        assertEquals("京AB2345", done.getString("licensePlate"));
        assertEquals(1, done.getJSONArray("photos").length());
        assertEquals(5, done.getInt("ownerLevel"));
    }
}
