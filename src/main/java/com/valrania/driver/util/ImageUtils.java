/*
 * Checks a photo's EXIF orientation and rotates bitmaps with a matrix.
 */
package com.valrania.driver.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Description:图片旋转工具类
 * 
 */
public class ImageUtils {
	/**
	 * 读取图片的EXIF方向信息，拍摄时旋转了90度的图片需要转正
	 */
	public static boolean needsRotation(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Only ROTATE_90 returns true; 180, 270, a missing tag or an unreadable file all give
			// false.
			return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL) == ExifInterface.ORIENTATION_ROTATE_90;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 将图片顺时针旋转 degrees 度，图片为空时返回null
	 */
	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// This builds a new filtered bitmap; for 90 degrees, a 400x300 source becomes 300x400.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
}
