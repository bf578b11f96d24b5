/*
 * Pairs one chosen picture's path with its decoded Bitmap; both are plain settable fields and stay
 * null until set.
 */
package com.valrania.driver.photo;

import android.graphics.Bitmap;

/**
 * 选中的一张报告图片：路径与图片
 */
public class PhotoItem {
	private String path;// 相册图片的路径，拍照的图片为 "capturePath"
	private Bitmap bitmap;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
