/*
 * Handles the confirm button. If one to five pictures are selected, it returns their paths to the
 * caller and finishes the activity; otherwise it shows a toast and leaves the selection unchanged.
 */
package com.valrania.driver.pictureselector;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valrania.driver.immediate.S7UploadReportPhotosActivity;
import com.valrania.driver.util.DialogUtil;

/**
 * 确认按钮的点击事件监听，用于生成要返回的文件路径的数组
 */
class ConfirmClickListener implements View.OnClickListener {
	final SelectorActivity activity;

	ConfirmClickListener(SelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int size = activity.adapter.selectedPictures.size();
		// The limit is enforced only here, because selecting pictures is not capped.
		if (size > 5) {
			DialogUtil.showToast(activity.context, "\u6700\u591a\u53ea\u80fd\u9009\u62e95\u5f20\u56fe\u7247");
			return;
		}
		if (size == 0) {
			DialogUtil.showToast(activity.context, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u5f20\u56fe\u7247");
			return;
		}
		Intent intent = new Intent(activity, S7UploadReportPhotosActivity.class);
		// The paths go back under "selectsphoto" in selection order, with result code 2; the
		// intent is only result data, so no activity is started.
		intent.putExtra("selectsphoto", activity.adapter.selectedPictures.toArray(new String[size]));
		activity.setResult(2, intent);
		activity.finish();
		Log.e("TAG", "\u603b\u7684IMG\u6570\u91cf\uff1a" + activity.adapter.selectedPictures.size());
	}
}
