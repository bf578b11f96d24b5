/*
 * Worker started from onCreate that checks the network connection off the UI thread and reports to
 * the activity's offlineCacheHandler: 2 when connected, 1 when not, 3 if the check throws. Each
 * path sends one message, so the handler goes on to fetchVersionInfo in every case.
 */
package com.valrania.driver;

import android.os.Message;
import android.util.Log;

import com.valrania.driver.util.CommonUtil;

class UpdateCheckThread extends Thread {
    final IndexLoadActivity activity;

    UpdateCheckThread(IndexLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (CommonUtil.isNetworkConnected(activity.getApplicationContext())) {
                Message msg = Message.obtain();
                msg.what = 2;
                activity.offlineCacheHandler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 1;
                activity.offlineCacheHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            Log.e("errorupdate", activity.tag + "更新数据有错误" + e.getMessage());
            Message msg = Message.obtain();
            msg.what = 3;
            activity.offlineCacheHandler.sendMessage(msg);
        }
    }
}
