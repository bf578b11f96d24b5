/*
 * Shows a share board with four platform buttons. A tap picks the platform and posts through the
 * UMSocialService passed in, and ShareResultListener is given this dialog.
 */
package com.valrania.driver.umeng;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.valrania.driver.R;

/**
 * 自定义分享面板：点击平台后直接分享，结果由 ShareResultListener 提示
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	final Context context;
	final UMSocialService umSocialService;

	public ShareDialog(Context context, UMSocialService umSocialService) {
		super(context);
		this.context = context;
		this.umSocialService = umSocialService;
		// This must come before setContentView, since window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_board);
		findViewById(R.id.wechat).setOnClickListener(this);
		findViewById(R.id.wechat_circle).setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.qzone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SHARE_MEDIA platform;
		switch (v.getId()) {
		case R.id.wechat:
			platform = SHARE_MEDIA.WEIXIN;
			break;
		case R.id.wechat_circle:
			platform = SHARE_MEDIA.WEIXIN_CIRCLE;
			break;
		case R.id.qq:
			platform = SHARE_MEDIA.QQ;
			break;
		// Any other id, including R.id.qzone, shares to QZONE.
		default:
			platform = SHARE_MEDIA.QZONE;
			break;
		}
		// The dialog is not dismissed here, so each tap posts again.
		umSocialService.postShare(context, platform, new ShareResultListener(this));
	}
}
