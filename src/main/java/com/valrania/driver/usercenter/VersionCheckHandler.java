/*
 * Handles the version-check reply for SettingActivity. It stores the latest version name, version
 * code and APK link on the activity, then either opens the update dialog or shows that the app is
 * current. A parse error and a request failure each show their own toast.
 */
package com.valrania.driver.usercenter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

// 创建AsyncHttpResponseHandle并重载onSuccess/onFailure
class VersionCheckHandler extends AsyncHttpResponseHandler {

	final SettingActivity activity;

	VersionCheckHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String content = new String(responseBody);

			JSONObject jo = new JSONObject(content);

			// The opt readers fall back to defaults for missing keys, so only a body that is not a
			// JSON object reaches the catch.
			activity.latestVersion = jo.optString("verName", "");

			activity.latestVersionCode = jo.optInt("verCode", 1);
			activity.apkUrl = jo.optString("apkUrl", "");

			// A latest code of 1 or less, including the default for a missing verCode, never
			// prompts. For example, versionCode 5 with verCode 6 opens the dialog, while 5 with 5
			// shows the toast.
			if (activity.latestVersionCode > 1
					&& activity.versionCode < activity.latestVersionCode) {
				activity.showUpdateDialog();
			} else {
				DialogUtil.showToast(activity.context, "已是最新版本");
			}
		} catch (JSONException e) {
			DialogUtil.showToast(activity.getApplicationContext(),
					"服务器繁忙，请稍候再试。");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable error) {
		error.printStackTrace();
		DialogUtil.showToast(activity.getApplicationContext(),
				activity.getResources().getString(R.string.server_error));

	}
}
