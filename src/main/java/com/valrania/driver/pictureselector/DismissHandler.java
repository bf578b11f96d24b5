/*
 * Reacts to any message, whatever its what value, by closing the scan progress dialog and showing
 * the image grid.
 */
package com.valrania.driver.pictureselector;

import android.os.Handler;
import android.os.Message;

/**
 * 扫描完毕后关闭进度对话框并显示图片
 */
class DismissHandler extends Handler {
	final SelectorActivity activity;

	DismissHandler(SelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		activity.showImageGrid();
	}
}
