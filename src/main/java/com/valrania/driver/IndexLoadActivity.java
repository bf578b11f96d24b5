/*
 * Splash screen that checks for a mandatory update before moving on. onCreate sets up a fullscreen
 * layout, push, the local version code and prefs, then starts UpdateCheckThread, whose result
 * reaches OfflineCacheHandler and then fetchVersionInfo. The version response goes to
 * UpdateResponseHandler, which fills the latest* fields and apkUrl and then shows the
 * non-cancelable update dialog or calls launchNextScreen. Confirming the dialog runs
 * DownloadThread, and its failures go through updateHandler back to launchNextScreen.
 */
package com.valrania.driver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.trinea.android.common.util.StringUtils;

import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.usercenter.LoginActivity;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class IndexLoadActivity extends Activity {

    final String tag = this.getClass().getSimpleName();

    private final int stateIdle = 0;
    private final int stateChecking = 1;
    private final int stateOfflineFailed = 2;
    private final int stateDownloadFailed = 4;

    public Context context = this;

    /**
     * latestVersionCode, latestVersionName and apkUrl are written by UpdateResponseHandler and
     * read by the update dialog and DownloadThread.
     */
    public int latestVersionCode;
    public String latestVersionName = "";
    public String localVersionName = "";
    public int localVersionCode = 1;
    public String apkUrl = "";
    /**
     * Both handlers are created while the activity is constructed, so they bind to that thread's
     * looper and run messages sent from the worker threads there.
     */
    Handler updateHandler = new IndexLoadHandler(this);
    public Handler offlineCacheHandler =  new OfflineCacheHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_firstloading);
        PushManager.getInstance().initialize(this.getApplicationContext());
        localVersionCode = CommonUtil.getVersionCode(this);
        initPreferences();
        startUpdateCheck();
    }

    private void initPreferences() {
        // If any of the three reads throws, all three keys are rewritten with defaults: the string
        // "0", the CANCEL order status string and the integer 0; when all reads succeed nothing
        // changes.
        try {
            PrefsHelper.getString(this, "h9pvpecnK778QGSB");
            PrefsHelper.getInt(this, "OZW4iVOg11U22NXY");
            PrefsHelper.getString(this, "AHHF7T8O21NTyLmR");
        } catch (Exception e) {
            PrefsHelper.putString(this, "h9pvpecnK778QGSB", "0");
            PrefsHelper.putString(this, "AHHF7T8O21NTyLmR", AppEnum.OrderStatus.CANCEL.toString());
            PrefsHelper.putInt(this, "OZW4iVOg11U22NXY", 0);
        }
    }

    public void launchNextScreen() {
        Intent intent;

        // An empty saved token sends the user to login; otherwise straight to the user center.
        if (StringUtils.isEmpty(getSavedToken())) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, UserCenterActivity.class);
        }

        startActivity(intent);
        finish();
    }

    public String getSavedToken() {
        return PrefsHelper.getString(getApplicationContext(), "Os3J2PuS4WCQQlvqj");
    }

    final void fetchVersionInfo() {
        localVersionName = CommonUtil.getVersionName(context);
        // Without a connection the app shows a toast and closes instead of moving on to the next
        // screen.
        if (!CommonUtil.isNetworkConnected(getApplicationContext())) {
            DialogUtil.showToast(getApplicationContext(), "请检查您的网络");
            finish();
            return;
        }
        // The response arrives asynchronously in UpdateResponseHandler, which picks the next step.
        new AsyncHttpClient().get("https://downloads.example/dl/app/driver_app_debug.txt", new UpdateResponseHandler(this));
    }

    private void startUpdateCheck() {
        new UpdateCheckThread(this).start();
    }

    protected void showForceUpdateDialog() {
        AlertDialog.Builder forceDialog = new AlertDialog.Builder(this);
        forceDialog.setTitle("版本升级");
        String strMessage = "请先更新至最新版本" + latestVersionName + "！";
        forceDialog.setMessage(strMessage);
        forceDialog.setPositiveButton("确定", new DownloadConfirmListener(this));
        forceDialog.create();
        // Not cancelable and with the search key blocked, so the confirm button, which starts the
        // download, is the only way forward.
        forceDialog.setCancelable(false);
        forceDialog.setOnKeyListener(new BlockSearchKeyListener(this));
        forceDialog.show();
    }

    protected void showDownloadProgress() {
        ProgressDialog progressDlg = new ProgressDialog(this);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDlg.setMessage("正在下载更新");
        progressDlg.setCancelable(false);
        progressDlg.show();
        // The same dialog is handed to DownloadThread, which passes it to ApkDownloader and
        // dismisses it.
        new DownloadThread(this, progressDlg).start();
    }

    protected void installApk(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Called from DownloadThread; the file URI and the APK MIME type make the system installer
        // open the downloaded file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
