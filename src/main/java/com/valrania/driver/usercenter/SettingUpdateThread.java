package com.valrania.driver.usercenter;

import android.app.ProgressDialog;
import android.os.Message;

import com.valrania.driver.util.ApkDownloader;

import java.io.File;

/**
 * Downloads the APK for the activity's apkUrl off the main thread, then hands the file to
 * installApk.
 */
class SettingUpdateThread extends Thread{
    final SettingActivity activity;
    final ProgressDialog dialog;
    SettingUpdateThread(SettingActivity activity, ProgressDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void run(){

        try {
            File file = ApkDownloader.downloadApk(activity.apkUrl, dialog);
            // Waits three seconds after the download finishes before starting the install.
            sleep(3000);
            // 安装apk文件
            activity.installApk(file);
            dialog.dismiss();
        } catch (Exception e) {
            dialog.dismiss();
            // Any failure in download, wait or install is reported to the activity handler as
            // message code 4.
            Message msg = new Message();
            msg.what = 4;
            activity.handler.sendMessage(msg);
        }
    }
};
