package com.valrania.driver.immediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CancelOrderTest extends OrderTestBase {

    /** The owner cancels through /admin; the push reaches the app, which opens the cancel screen. */
    private CancelOrderActivity cancelled(String uuid) throws Exception {
        call("POST", "/admin/order/" + uuid + "/cancel", null);
        push("ORDER_STATUS", uuid);
        return open(started(CancelOrderActivity.class));
    }

    /** The intent of the cancel notification (id 11 or 12), which opens home with its dialog. */
    private Intent notificationIntent(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
    }

    /** Job 23: a cancel after pickup asks for the car back; "开始还车" sends RETURN and S8 follows. */
    @Test
    public void cancelWaitingReturnsTheCarToTheOwner() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car");
        CancelOrderActivity screen = cancelled(uuid);
        assertEquals("您的即时代驾订单已被车主取消，请还车至车主。", ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
        Button ok = screen.findViewById(R.id.btnOk);
        assertEquals("开始还车", ok.getText().toString());
        ok.performClick();
        S8ReturnCar s8 = open(started(S8ReturnCar.class));
        assertEquals("RETURN", status(uuid));
        // The return of a cancelled order takes the four-step flow: the driver confirms his arrival.
        assertEquals("确认到达", ((Button) s8.findViewById(R.id.btnConfirm)).getText().toString());
    }

    /** Job 23: the same return from the home screen's dialog, opened by the cancel notification. */
    @Test
    public void homeDialogStartsTheReturn() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE", "car", "MAINTAINING");
        cancelled(uuid);
        Intent home = notificationIntent(12);
        assertEquals("cancel_waiting", home.getStringExtra("VNz7zmiFPBuzbpTK"));
        open(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的即时代驾订单已被车主取消，请还车至车主", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NewOrderModel passed = (NewOrderModel) startedSkipping(S8ReturnCar.class).getSerializableExtra(ORDER);
        assertEquals(uuid, passed.getOrderUUid());
        assertEquals("RETURN", status(uuid));
    }

    /** Job 23: a cancel before pickup (CANCEL) only tells the driver; close goes home, the dialog just closes. */
    @Test
    public void cancelBeforePickupOnlyInforms() throws Exception {
        String uuid = acceptedOrder("DRIVE_MAINTENANCE");
        CancelOrderActivity screen = cancelled(uuid);
        assertEquals("您的即时代驾订单已被车主取消。", ((TextView) screen.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btnOk).getVisibility());
        screen.findViewById(R.id.btnCancel).performClick();
        started(UserCenterActivity.class);

        open(notificationIntent(11));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的即时代驾订单已被车主取消", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("CANCEL", status(uuid));
    }
}
