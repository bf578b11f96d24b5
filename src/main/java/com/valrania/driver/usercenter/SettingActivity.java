/*
 * Builds a sectioned settings list and holds the steps of an app-update flow. initViews fills a
 * CategoryAdapter with two sections: two alert rows and one version row. checkUpdate reads the
 * installed version and, when a network is available, requests a version text file.
 * showUpdateDialog asks for confirmation, downloadUpdate runs a background thread behind a
 * non-cancellable progress dialog, and installApk opens the downloaded package with the system
 * installer.
 */
package com.valrania.driver.usercenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.bll.CategoryAdapter;
import com.valrania.driver.bll.SettingAdapter;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends BaseActivity {
	private ListView settingsList;
	/**
	 * One adapter shows several titled sections, each backed by its own SettingAdapter.
	 */
	private CategoryAdapter sectionAdapter = new SettingTitleAdapter(this);
	final String tag = this.getClass().getSimpleName();
	private final int defaultCount = 4;
	public Context context = this;
	/**
	 * latestVersion appears in the update dialog's message; the fields below it describe the
	 * installed and remote builds.
	 */
	public String latestVersion = "";
	public String currentVersion = "";
	/**
	 * Stays 1 until checkUpdate reads the real installed version code.
	 */
	public int versionCode = 1;
	public int latestVersionCode;
	public String apkUrl = "";
	Handler handler = new SettingUpdateHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTitleBar("\u8bbe\u7f6e");
		initViews();
	}

	protected void initViews() {
		backButton.setOnClickListener(new SettingBackClickListener(this));
		settingsList = (ListView) findViewById(R.id.lvUserInfoList);
		ArrayList<IconKeyValueModel> list = new ArrayList<IconKeyValueModel>();
		IconKeyValueModel sound = new IconKeyValueModel();
		sound.setTitle("\u58f0\u97f3");
		sound.setDescription("");
		IconKeyValueModel shake = new IconKeyValueModel();
		shake.setTitle("\u632f\u52a8");
		shake.setDescription("");
		list.add(sound);
		list.add(shake);
		SettingAdapter adapter = new SettingAdapter(context, list);
		sectionAdapter.addCategory("\u63d0\u793a", adapter);

		// 关于板块
		ArrayList<IconKeyValueModel> aboutList = new ArrayList<IconKeyValueModel>();
		IconKeyValueModel version = new IconKeyValueModel();
		// The version row title includes the installed version name.
		version.setTitle("\u7248\u672c " + CommonUtil.getVersionName(context));
		version.setDescription("\u65e0");

		aboutList.add(version);
		// 关于板块
		SettingAdapter aboutAdapter = new SettingAdapter(context, aboutList);
		sectionAdapter.addCategory("\u5176\u4ed6", aboutAdapter);
		settingsList.setAdapter(sectionAdapter);
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		currentVersion = CommonUtil.getVersionName(context);
		versionCode = CommonUtil.getVersionCode(context);
		// When offline, only a toast is shown and no request is sent.
		if (!CommonUtil.isNetworkConnected(this.getApplicationContext())) {
			DialogUtil.showToast(this.getApplicationContext(), "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
		} else {
			AsyncHttpClient syncHttpClient = new AsyncHttpClient();
			String url = "https://downloads.example/dl/app/driver_app_debug.txt";
			// VersionCheckHandler receives the reply and gets this activity for its callbacks.
			VersionCheckHandler handler = new VersionCheckHandler(this);
			syncHttpClient.get(url, handler);
		}
	}

	/**
	 * @Title: showUpdateDialog
	 * @Description: 弹出升级对话框，执行更新
	 */
	protected void showUpdateDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("\u7248\u672c\u5347\u7ea7");
		alertDialog.setMessage("\u8bf7\u5148\u66f4\u65b0\u81f3\u6700\u65b0\u7248\u672c" + latestVersion + "\uff01");
		alertDialog.setPositiveButton("\u786e\u5b9a", new ConfirmClickListener(this));
		alertDialog.setNegativeButton("\u53d6\u6d88", new SettingClickListener(this));
		alertDialog.create();
		// Outside touches and the back key cannot dismiss the dialog; key events go to
		// SettingKeyListener.
		alertDialog.setCancelable(false);
		alertDialog.setOnKeyListener(new SettingKeyListener(this));
		alertDialog.show();
	}

	protected void downloadUpdate() {
		ProgressDialog pd;
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0");
		// The progress dialog cannot be dismissed by the user; the download thread receives it so
		// it can update or close it.
		pd.setCancelable(false);
		pd.show();
		new SettingUpdateThread(this, pd).start();
	}

	/**
	 * @Title: installApk
	 * @Description: 安装应用
	 */
	protected void installApk(File newfile) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system installer handle the file; NEW_TASK is
		// added to the intent.
		i.setDataAndType(Uri.fromFile(newfile), "application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
}
