/*
 * Caches bitmaps by key in an LRU cache whose capacity is counted in bytes rather than in entries.
 */
package com.valrania.driver.pictureselector;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap缓存管理类——LruCache，利用LRU算法（Least Recently Used）
 */
class BitmapCache extends LruCache<String, Bitmap> {
	final ImageLoader imageLoader;

	BitmapCache(ImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.imageLoader = imageLoader;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapByteSize(key, value);
	}

	protected int bitmapByteSize(String key, Bitmap value) {
		// For example, a 100x100 ARGB_8888 bitmap has 400 bytes per row, so it costs 400 times
		// 100, which is 40,000, against maxSize.
		return value.getRowBytes() * value.getHeight();
	}
}
