/*
 * Applies a finished image load on the thread whose looper this handler was created on.
 */
package com.valrania.driver.pictureselector;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 图片加载完成后在主线程更新UI
 */
class ImageDisplayHandler extends Handler {
	final ImageLoader imageLoader;

	ImageDisplayHandler(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageLoader.LoadResult result = (ImageLoader.LoadResult) msg.obj;
		ImageView imageView = result.imageView;
		Bitmap bitmap = result.bitmap;
		String url = result.path;
		String target = imageView.getTag().toString();
		// The view may have been rebound to another path while loading, so the bitmap is set only
		// if the view's tag still equals the loaded path.
		if (target.equals(url)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
