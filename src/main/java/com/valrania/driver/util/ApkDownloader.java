/*
 * Downloads the file at the given URL to a fixed-name file in external storage root and moves the
 * progress dialog's bar from 0 to 100 as bytes arrive; it returns that file, or null when external
 * storage is not mounted.
 */
package com.valrania.driver.util;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description:下载安装包
 * 
 */
public class ApkDownloader {
	public static File downloadApk(String path, ProgressDialog pd)
			throws Exception {
		// Without mounted external storage nothing is fetched, so callers must handle a null
		// result as well as thrown exceptions.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 取得相应的文件
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 设置超时间为5秒
			conn.setConnectTimeout(5000);
			// 从服务器得到流
			pd.setMax(100);
			// The name is fixed, so each download overwrites the file left by the previous one.
			File desFile = new File(Environment.getExternalStorageDirectory(),
					"valrania.apk");

			// The streams are closed and the connection released however the download ends.
			try (InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(desFile);
					BufferedInputStream bis = new BufferedInputStream(is)) {
				byte[] buffer = new byte[1024];
				int len;
				int total = 0;// 当前进度

				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					// Progress is a percentage of the reported length: after 512 of 2048 bytes it
					// is 512*100/2048 = 25; the 100L makes the product long so large totals do not
					// overflow int.
					total += len;
					// 获取当前下载量
					pd.setProgress((int) (total * 100L / conn.getContentLength()));
				}
			} finally {
				conn.disconnect();
			}

			return desFile;
		}

		return null;
	}
}
