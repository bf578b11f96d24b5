/*
 * Tests the payment step (S5) and the report-photo step (S7). maintainedOrder moves a maintenance
 * order through car pick-up to MAINTAIN_OVER, and the admin PAID call then stands in for the
 * customer paying. S5's payment poll, the store variant started with paid_ok, and screen rotation
 * are checked through the fragment's views. For S7, album and camera results are fed back through
 * Robolectric into the static PhotoManager.selectedPhotos list. The upload is checked on the
 * backend and by the switch to S8. The photo tests clear that static list themselves, because it
 * outlives each activity.
 */
package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.photo.PhotoManager;
import com.valrania.driver.pictureselector.SelectorActivity;
import com.valrania.driver.util.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Jobs 17 and 18: S5 payment, S7 report photos. */
public class PayAndReportTest extends OrderTestBase {

    /** A taken car whose maintenance the shop has ended. */
    NewOrderModel maintainedOrder() throws Exception {
        // Accepts the order with no steps, then does the pick-up here with its own plate and
        // mileage before the shop statuses.
        NewOrderModel order = model(acceptedOrder("DRIVE_MAINTENANCE"));
        call("PUT", "/gaia/rest/mobile/driver/accept-car/" + order.getOrderUUid(), "{\"licensePlate\":\"京AB1234\",\"tripMile\":52000}");
        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/MAINTAINING", null);
        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/MAINTAIN_OVER", null);
        return order;
    }

    /** A small real JPEG, as the camera or the gallery leaves one on disk. */
    static String photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Writes a 40×30 RGB JPEG through ImageIO, so the file decodes as a real image and has a
        // non-zero size when uploaded.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    static View view(S5PayOrder s5, int id) {
        // S5 puts its views inside a fragment, so they are looked up through that fragment's
        // rootView rather than through the activity.
        return ((PayOrderFragment) s5.currentFragment).rootView.findViewById(id);
    }

    static String text(S5PayOrder s5, int id) {
        return ((TextView) view(s5, id)).getText().toString();
    }

    /** Taps the add cell and picks "相册" (0) or "拍照" (1); returns the started request. */
    static Intent choose(S7UploadReportPhotosActivity s7, int which) {
        s7.findViewById(R.id.ibtnPreview).performClick();
        // The add cell opens a chooser dialog; item 0 starts the album picker and item 1 the
        // camera, each started for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return shadowOf(s7).getNextStartedActivityForResult().intent;
    }

    static void picked(S7UploadReportPhotosActivity s7, Intent request, String... paths) {
        // Result code 2 with the "selectsphoto" array is how the album picker hands back its
        // chosen paths.
        shadowOf(s7).receiveResult(request, 2, new Intent().putExtra("selectsphoto", paths));
    }

    @Test
    public void paymentPollShowsPaidThenConfirmOpensReportUpload() throws Exception {
        NewOrderModel order = maintainedOrder();
        S5PayOrder s5 = open(orderIntent(S5PayOrder.class, order));
        // Fourth of seven steps: a maintenance order has more steps than a store order's four.
        assertEquals("付款(4/7)", ReflectionHelpers.getField(s5, "titleText").toString());
        assertEquals("等待付款", text(s5, R.id.tvTitle));
        assertEquals(View.GONE, view(s5, R.id.btnConfirm).getVisibility());
        // S5 is expected to store 5 under this key, while the store variant below expects 6.
        assertEquals(5, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));

        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/PAID", null);
        // The screen polls the order's status, so it changes after a PAID call on the backend with
        // no user action.
        waitFor("the status poll (5 s)", () -> text(s5, R.id.tvTitle).equals("付款完毕"));
        assertEquals("请联系维修顾问并取车", text(s5, R.id.tvOrderStateDescription));
        assertEquals("确认并上传保养报告", text(s5, R.id.btnConfirm));
        view(s5, R.id.btnConfirm).performClick();
        // startedSkipping is used because other activities may be started before S7.
        startedSkipping(S7UploadReportPhotosActivity.class);
        assertTrue(s5.isFinishing());
    }

    @Test
    public void storeOrderPaidShowsFourStepsWithoutReportButton() throws Exception {
        NewOrderModel order = model(acceptedOrder("DRIVE"));
        onTop(S5PayOrder.class);
        ActivityController<S5PayOrder> screen = Robolectric.buildActivity(S5PayOrder.class,
                orderIntent(S5PayOrder.class, order).putExtra("paid_ok", true)).setup();
        S5PayOrder s5 = screen.get();
        assertEquals("付款(3/4)", ReflectionHelpers.getField(s5, "titleText").toString());
        assertEquals("付款完毕", text(s5, R.id.tvTitle));
        assertEquals("确认还车", text(s5, R.id.btnConfirm));
        // The button is labelled for returning the car but stays hidden for a store order.
        assertEquals(View.GONE, view(s5, R.id.btnConfirm).getVisibility());
        assertEquals(6, PrefsHelper.getInt(app, "5rR0OW8g3eT1Ma90"));

        // Turning the phone keeps the fragment and makes its view again, still paid.
        assertEquals("付款完毕", text(screen.recreate().get(), R.id.tvTitle));
    }

    @Test
    public void albumAndCameraPhotosAreUploadedThenReturnOpens() throws Exception {
        // selectedPhotos is static, so photos left over from an earlier test would be counted here
        // too.
        PhotoManager.selectedPhotos.clear();
        NewOrderModel order = maintainedOrder();
        call("POST", "/admin/order/" + order.getOrderUUid() + "/status/PAID", null);
        S7UploadReportPhotosActivity s7 = open(orderIntent(S7UploadReportPhotosActivity.class, order));
        s7.findViewById(R.id.btnSavePhoto).performClick();
        // Saving with no photos is refused locally before any upload.
        assertEquals("请先添加保养报告照片", ShadowToast.getTextOfLatestToast());

        Intent album = choose(s7, 0);
        assertEquals(SelectorActivity.class.getName(), album.getComponent().getClassName());
        File dir = new File(app.getCacheDir(), "DCIM");
        picked(s7, album, photo(new File(dir, "a.jpg")), photo(new File(dir, "b.jpg")));
        // A camera opened and cancelled adds nothing, so the count stays at the album's two.
        shadowOf(s7).receiveResult(choose(s7, 1), Activity.RESULT_CANCELED, null);
        assertEquals(2, PhotoManager.selectedPhotos.size());
        Intent camera = choose(s7, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the file named in EXTRA_OUTPUT, so the test creates the JPEG there
        // before returning RESULT_OK.
        photo(new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(s7).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(3, PhotoManager.selectedPhotos.size());
        assertEquals(View.VISIBLE, s7.findViewById(R.id.id_horizontalScrollView).getVisibility());
        // With photos present the strip is shown and the standalone add button is hidden.
        assertEquals(View.GONE, s7.findViewById(R.id.ibtnPreview).getVisibility());
        // The add cell's view, reused for a photo, shows the photo and its delete button.
        BaseAdapter cells = ReflectionHelpers.getField(s7, "photoDataSource");
        // Position 3 is the add cell after three photos; its view is passed as the convertView for
        // position 0, so the adapter must reset the reused view for a photo.
        View cell = cells.getView(0, cells.getView(3, null, new FrameLayout(s7)), new FrameLayout(s7));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ivPhotoShow).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ibtnDeletePhoto).getVisibility());

        s7.findViewById(R.id.btnSavePhoto).performClick();
        Intent toS8 = startedSkipping(S8ReturnCar.class);
        // A successful upload moves the order to RETURN and passes the updated model to S8.
        assertEquals("RETURN", ((NewOrderModel) toS8.getSerializableExtra("iO0G7lo4qjB62qVK")).getOrderStatus());
        JSONArray photos = adminOrder(order).getJSONArray("photos");
        assertEquals(3, photos.length());
        for (int i = 0; i < 3; i++) {
            JSONObject p = photos.getJSONObject(i);
            // The upload names photos photo0, photo1 and photo2, matching the order in which they
            // were picked.
            assertTrue(p.getString("name").matches("photo[0-2]") && p.getString("ext").equals(".jpg") && p.getInt("size") > 0);
        }
        assertEquals("RETURN", adminOrder(order).getString("status"));
        // The list is emptied after the upload, so the next order starts with no photos.
        assertEquals(0, PhotoManager.selectedPhotos.size());
        assertTrue(s7.isFinishing());
    }

    @Test
    public void albumSkipsRepeatedPicksStopsAtFiveAndUnpaidUploadIsRefused() throws Exception {
        PhotoManager.selectedPhotos.clear();
        NewOrderModel order = maintainedOrder();
        S7UploadReportPhotosActivity s7 = open(orderIntent(S7UploadReportPhotosActivity.class, order));
        File dir = new File(app.getCacheDir(), "DCIM");
        String[] five = new String[5];
        for (int i = 0; i < 5; i++) {
            five[i] = photo(new File(dir, i + ".jpg"));
        }
        picked(s7, choose(s7, 0), five[0], five[1]);
        // The first two paths are already picked, so only the other three are added: 2 + 3 = 5, in
        // the original order.
        picked(s7, choose(s7, 0), five);
        assertEquals(5, PhotoManager.selectedPhotos.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(five[i], PhotoManager.selectedPhotos.get(i).getPath());
        }
        picked(s7, choose(s7, 0), photo(new File(dir, "sixth.jpg")));
        // A sixth pick is refused with a toast, and the list keeps its five.
        assertEquals("抱歉，最多只能上传5张报告图片", ShadowToast.getTextOfLatestToast());
        assertEquals(5, PhotoManager.selectedPhotos.size());

        s7.findViewById(R.id.btnSavePhoto).performClick();
        // The order is only MAINTAIN_OVER, so the backend refuses the upload and the status does
        // not change.
        waitFor("the refusal", () -> "订单不是已支付状态,不能上传图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("MAINTAIN_OVER", adminOrder(order).getString("status"));
        // Clears the static list so these five photos do not carry over into the next test.
        PhotoManager.selectedPhotos.clear();
    }
}
