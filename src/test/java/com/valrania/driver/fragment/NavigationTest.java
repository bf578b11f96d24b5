/*
 * Checks S8's navigation button. It shows a toast when neither map package is installed and
 * otherwise starts the installed navigation app with the order's return point. install registers a
 * bare PackageInfo, which is enough for the package manager to report the package as present.
 */
package com.valrania.driver.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.valrania.driver.R;
import com.valrania.driver.immediate.OrderTestBase;
import com.valrania.driver.immediate.S8ReturnCar;
import com.valrania.driver.model.NewOrderModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends OrderTestBase {

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Job 25: the navigation button hands the return point to the installed navigation app, or says there is none. */
    @Test
    public void navigationGoesToTheInstalledApp() throws Exception {
        NewOrderModel order = model(acceptedOrder("DRIVE", "car"));
        S8ReturnCar s8 = open(orderIntent(S8ReturnCar.class, order));
        s8.findViewById(R.id.btnNavigation).performClick();
        // Neither map package is installed yet, so the button only shows this toast.
        assertEquals("没有安装百度或高德地图客户端", ShadowToast.getTextOfLatestToast());

        install("com.baidu.BaiduMap");
        s8.findViewById(R.id.btnNavigation).performClick();
        Intent baidu = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getData().toString().contains("destination=latlng:" + order.getReturnLatitude() + "," + order.getReturnLongitude()));

        // With both packages installed, the next intent is the AMap one, so AMap is chosen over
        // Baidu.
        install("com.autonavi.minimap");
        s8.findViewById(R.id.btnNavigation).performClick();
        String amap = shadowOf(app).getNextStartedActivity().getData().toString();
        // The URI is the assertion's message, so a failure prints it.
        assertTrue(amap, amap.startsWith("androidamap://navi?sourceApplication=amap&lat=") && amap.contains("&lon=113.364"));
        // The national-survey point that AMap gets turns back into the Baidu point by the forward formula.
        Uri navi = Uri.parse(amap);
        double x = Double.parseDouble(navi.getQueryParameter("lon")), y = Double.parseDouble(navi.getQueryParameter("lat"));
        // z and theta are the radius and angle of the AMap point, each with a small sine or cosine
        // correction. Adding 0.0065 and 0.006 to the resulting x and y must give back the order's
        // return point to within 1e-5.
        double z = Math.hypot(x, y) + 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        assertEquals(order.getReturnLongitude(), z * Math.cos(theta) + 0.0065, 1e-5);
        assertEquals(order.getReturnLatitude(), z * Math.sin(theta) + 0.006, 1e-5);
    }
}
