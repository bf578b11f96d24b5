/*
 * A background job that decodes one image at its view's measured size, stores it in the loader's
 * cache, and posts the cached bitmap with its view and path to the loader's UI handler.
 */
package com.valrania.driver.pictureselector;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

/**
 * 异步加载图片的任务
 */
class ImageLoadTask implements Runnable {
	final ImageLoader imageLoader;
	final String imageUrl;
	final ImageView imageView;

	ImageLoadTask(ImageLoader imageLoader, ImageView imageView, String imageUrl) {
		this.imageLoader = imageLoader;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		// 获得要展示的图片尺寸
		ImageLoader.ImageSize size = imageLoader.getMeasureSize(imageView);
		int width = size.width;
		int height = size.height;
		// 获得指定大小的图片
		Bitmap bitmap = imageLoader.getBitmap(imageUrl, width, height);
		// 把图片放入缓存
		imageLoader.addBitmap(imageUrl, bitmap);
		// 从缓存获得图片
		bitmap = imageLoader.getBitmap(imageUrl);
		// 发送消息到主线程
		ImageLoader.LoadResult result = imageLoader.new LoadResult();
		// LoadResult is an inner class of ImageLoader, so it has to be created through the loader
		// instance.
		result.bitmap = bitmap;
		result.imageView = imageView;
		result.path = imageUrl;
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message message = Message.obtain();
		message.obj = result;
		// 更新UI
		imageLoader.uiHandler.sendMessage(message);
		// 释放信号量
		imageLoader.threadPoolSemaphore.release();
	}
}
