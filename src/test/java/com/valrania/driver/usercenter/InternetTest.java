/*
 * Opens the about entry from the home screen's drawer and checks the InternetActivity it starts:
 * the title, the bundled page loaded into its WebView, JavaScript being on, links staying in the
 * same view, and the share button opening a ShareDialog.
 */
package com.valrania.driver.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.AppTestBase;
import com.valrania.driver.R;
import com.valrania.driver.umeng.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

public class InternetTest extends AppTestBase {

    @Test
    public void aboutFromTheDrawerLoadsTheShippedPageAndOffersSharing() throws Exception {
        loginDriver();
        UserCenterActivity home = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        ListView menu = (ListView) home.leftDrawer.getView();
        // Header views take positions at the top of the list, so the about item's position is the
        // header count plus 4.
        menu.performItemClick(null, menu.getHeaderViewsCount() + 4, 0);
        // The screen is built from the intent the drawer click started, once that intent appears.
        InternetActivity screen = Robolectric.buildActivity(InternetActivity.class, waitForStarted("the about page"))
                .setup().get();

        assertEquals("关于我们", ((TextView) screen.findViewById(R.id.tvBackTitle)).getText().toString());
        WebView web = screen.findViewById(R.id.wvInternet);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/about.html", url);
        // The page ships in the app's assets.
        assertTrue(new String(app.getAssets().open("about.html").readAllBytes(), StandardCharsets.UTF_8).contains("<title>关于我们</title>"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A link in the page opens in the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/x.html"));
        assertEquals("file:///android_asset/x.html", shadowOf(web).getLastLoadedUrl());

        View share = screen.findViewById(R.id.ibtnShare);
        // The share button is visible on this page, and a click shows a ShareDialog.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
