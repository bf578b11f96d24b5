/*
 * Receives UpdateCheckThread's result (1 offline, 2 success, 3 error) and only logs it. Whatever
 * the code, it calls fetchVersionInfo, which checks the network again and closes the app when
 * offline.
 */
package com.valrania.driver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class OfflineCacheHandler extends Handler {

    final IndexLoadActivity activity;

    OfflineCacheHandler(IndexLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Log.i(activity.tag, "请先联网，再进行离线缓存操作！");
        } else if (msg.what == 2) {
            Log.i(activity.tag, "离线缓存成功！");
        } else if (msg.what == 3) {
            Log.i(activity.tag, "离线缓存操作超时，请稍后再试！");
        }
        activity.fetchVersionInfo();
    }
}
