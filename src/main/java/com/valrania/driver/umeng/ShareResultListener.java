/*
 * Reports a finished share to the user with a toast built from the platform name plus a success or
 * failure text, then dismisses the share dialog.
 */
package com.valrania.driver.umeng;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享结果监听
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareDialog dialog;

	ShareResultListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode,
						   SocializeEntity entity) {
		String showText = platform.toString();
		// Any code other than ST_CODE_SUCCESSED counts as a failure, and the dialog is dismissed
		// in both cases.
		if (stCode == StatusCode.ST_CODE_SUCCESSED) {
			showText += "\u5e73\u53f0\u5206\u4eab\u6210\u529f";
		} else {
			showText += "\u5e73\u53f0\u5206\u4eab\u5931\u8d25";
		}
		Toast.makeText(dialog.context, showText, Toast.LENGTH_SHORT)
				.show();
		dialog.dismiss();
	}
}
