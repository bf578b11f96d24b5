/*
 * Worker that downloads the new APK with the given progress dialog, waits two seconds, opens the
 * installer and dismisses the dialog. Any exception in these steps dismisses the dialog and sends
 * message 4 to the activity's updateHandler instead.
 */
package com.valrania.driver;

import android.app.ProgressDialog;
import android.os.Message;

import com.valrania.driver.util.ApkDownloader;

import java.io.File;

class DownloadThread extends Thread {

    final IndexLoadActivity activity;
    final ProgressDialog dialog;

    DownloadThread(IndexLoadActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            File apkFile = ApkDownloader.downloadApk(activity.apkUrl, dialog);
            sleep(2000);
            activity.installApk(apkFile);
            dialog.dismiss();
        } catch (Exception e) {
            dialog.dismiss();
            Message msg = new Message();
            msg.what = 4;
            activity.updateHandler.sendMessage(msg);
        }
    }
}
