/*
 * Handler for update results sent as message codes. Code 1 shows the forced-update dialog and
 * returns, so the splash stays. Codes 0, 2 and 4 log, and 2 and 4 also show a toast. Like any
 * other code, they then fall through to launchNextScreen. In this code, code 4 comes from
 * DownloadThread.
 */
package com.valrania.driver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrania.driver.util.DialogUtil;

class IndexLoadHandler extends Handler {

    final IndexLoadActivity activity;

    IndexLoadHandler(IndexLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Log.i(activity.tag, "不需要更新");
                break;
            case 1:
                activity.showForceUpdateDialog();
                return;
            case 2:
                Log.i(activity.tag, "获取服务器更新信息失败");
                DialogUtil.showToast(activity.context, "获取服务器更新信息失败");
                break;
            case 4:
                Log.i(activity.tag, "下载新版本失败");
                DialogUtil.showToast(activity.context, "下载新版本失败");
                break;
        }
        activity.launchNextScreen();
    }
}
