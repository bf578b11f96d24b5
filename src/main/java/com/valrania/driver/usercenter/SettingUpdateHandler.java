/*
 * Handles messages for the settings screen. Only a what value of 4 has an effect, a log line and a
 * toast; every other value is ignored.
 */
package com.valrania.driver.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrania.driver.util.DialogUtil;

class SettingUpdateHandler extends Handler {

	final SettingActivity activity;

	SettingUpdateHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 4:// 下载新版本失败
			Log.i(activity.tag, "下载新版本失败");
			DialogUtil.showToast(activity.context, "下载新版本失败");
			break;
		}
	}

}
