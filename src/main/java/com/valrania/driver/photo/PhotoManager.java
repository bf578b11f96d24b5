/*
 * Keeps the chosen photos in one static, unsynchronized list shared by every screen, and hands
 * bitmap decoding to CommonUtil.
 */
package com.valrania.driver.photo;

import android.graphics.Bitmap;

import com.valrania.driver.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选的报告图片，上传界面与图片列表共用这一个列表
 */
public class PhotoManager {
	public static List<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();

	/**
	 * 按比例缩小读取图片，读取失败时返回null
	 */
	public static Bitmap loadBitmap(String path) {
		return CommonUtil.decodeSampledBitmap(path);
	}
}
