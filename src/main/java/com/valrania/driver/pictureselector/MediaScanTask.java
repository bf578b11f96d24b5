/*
 * Queries the media store for JPEG and PNG images and groups them by parent folder, filling the
 * activity's folders, scanCount, maxCount and currentFolder. Each folder is handled once, at its
 * first image in DATE_MODIFIED order, which also becomes its first image path. When the cursor is
 * exhausted, the task clears folderPaths and posts message 0x110 to the activity's handler.
 */
package com.valrania.driver.pictureselector;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * 扫描媒体文件的任务
 */
class MediaScanTask implements Runnable {
	final SelectorActivity activity;

	MediaScanTask(SelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = activity.getContentResolver();
		//只查询jpg和png的图片
		Cursor cursor = cr.query(mImageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[]{"image/jpeg", "image/png"},
				MediaStore.Images.Media.DATE_MODIFIED);
		String firstImage = null;
		Log.e("TAG", cursor.getCount() + "");
		while (cursor.moveToNext()) {
			// 获取图片的路径
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			Log.e("TAG", path);
			// 拿到第一张图片的路径
			if (firstImage == null)
				firstImage = path;
			// 获取该图片的父路径名
			File parentFile = new File(path).getParentFile();
			if (parentFile == null)
				continue;
			String dirPath = parentFile.getAbsolutePath();
			// 防止多次扫描同一个文件夹
			if (activity.folderPaths.contains(dirPath)) {
				continue;
			} else {
				// The path is recorded before the folder is listed, so a folder that cannot be
				// listed is still skipped on later rows.
				activity.folderPaths.add(dirPath);
			}
			// 初始化imageFloder
			ImageFolder imageFolder = new ImageFolder();
			imageFolder.setPath(dirPath);
			imageFolder.setFirstImagePath(path);
			// 通过扫描图片的父路径获取该路径下文件的总数
			String[] pictures = parentFile.list(new ImageFileFilter(activity));
			// A folder that cannot be listed is left out.
			if (pictures == null)
				continue;
			// This counts the filter's matches in the directory, not the media store rows, so it
			// can include files that the query did not return.
			int picSize = pictures.length;
			// 将该路径下的图片数加入到总数中
			activity.scanCount += picSize;
			// 保存图片的数目
			imageFolder.setCount(picSize);
			activity.folders.add(imageFolder);
			// 记录图片最多的文件夹
			if (picSize > activity.maxCount) {
				// The strict comparison keeps the earlier folder on ties; for example, counts 4,
				// 7, 7 leave currentFolder at the first folder with 7.
				activity.maxCount = picSize;
				activity.currentFolder = parentFile;
			}
		}
		// 关闭cursor
		cursor.close();
		// 通知Handler扫描图片完成
		activity.folderPaths = null;
		// folderPaths is already null here, so nothing may use it after the scan.
		activity.handler.sendEmptyMessage(0x110);
	}
}
