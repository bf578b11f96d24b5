/*
 * Callback for the version request made in fetchVersionInfo. On success it parses the body as JSON
 * and stores verName, verCode (default 1) and apkUrl on the activity. It then either shows the
 * forced-update dialog or calls launchNextScreen. Unparseable JSON and failed requests show a
 * toast and also continue with launchNextScreen.
 */
package com.valrania.driver;

import com.loopj.android.http.AsyncHttpResponseHandler;

import com.valrania.driver.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseHandler extends AsyncHttpResponseHandler {

    final IndexLoadActivity activity;

    UpdateResponseHandler(IndexLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        try {
            JSONObject appVersion = new JSONObject(new String(bytes));
            activity.latestVersionName = appVersion.optString("verName", "");
            activity.latestVersionCode = appVersion.optInt("verCode", 1);
            activity.apkUrl = appVersion.optString("apkUrl", "");
            // 需要强制更新
            if (activity.latestVersionCode > 1 && activity.localVersionCode < activity.latestVersionCode) {
                activity.showForceUpdateDialog();
            } else {
                activity.launchNextScreen();
            }
        } catch (JSONException e) {
            DialogUtil.showToast(activity.getApplicationContext(), "服务器繁忙，请稍候再试。");
            activity.launchNextScreen();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        throwable.printStackTrace();
        activity.launchNextScreen();
        DialogUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.server_error));
    }
}
