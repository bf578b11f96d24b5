/*
 * Sets up a Umeng share service with the app's description, launcher icon and four platforms, then
 * opens either the library's panel or a custom ShareDialog over it.
 */
package com.valrania.driver.util;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.valrania.driver.R;
import com.valrania.driver.umeng.ShareDialog;
import com.valrania.driver.umeng.UmengShareConfig;

/**
 * Description:分享应用到微信、朋友圈、QQ和QQ空间
 * 
 */
public class ShareHelper {
	public UMSocialService umSocialService = UMServiceFactory
			.getUMSocialService(UmengShareConfig.SHARE_PACKAGE);
	private Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
		// Content, image and platforms are set once here, so both share methods use the same
		// setup.
		umSocialService.setShareContent(activity.getString(R.string.share_description));
		umSocialService.setShareMedia(new UMImage(activity, R.drawable.ic_launcher));
		umSocialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
	}

	/**
	 * 打开友盟的分享面板
	 */
	public void openShare() {
		umSocialService.openShare(activity, false);
	}

	/**
	 * 打开自定义的分享面板
	 */
	public void share() {
		// A new dialog is built on each call, using this instance's service.
		new ShareDialog(activity, umSocialService).show();
	}
}
