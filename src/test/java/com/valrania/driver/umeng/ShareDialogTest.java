/*
 * Opens InternetActivity on the bundled about page, taps its share button and then the WeChat
 * circle entry on the share dialog. The listener's toast must name WEIXIN_CIRCLE with success, and
 * the dialog must be closed.
 */
package com.valrania.driver.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.usercenter.InternetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareDialogTest extends AppTestBase {

    /** Job 24: the about page's share button opens the share board; a platform's answer gives the listener's toast. */
    @Test
    public void aboutPageSharesToAPlatform() {
        Intent about = new Intent(app, InternetActivity.class).putExtra("url", "file:///android_asset/about.html")
                .putExtra("title", "关于我们");
        InternetActivity page = Robolectric.buildActivity(InternetActivity.class, about).setup().get();
        page.findViewById(R.id.ibtnShare).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        board.findViewById(R.id.wechat_circle).performClick();
        // Queued main-looper work is run first, so the listener's toast is in place when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WEIXIN_CIRCLE平台分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(board.isShowing());
    }
}
