/*
 * Accepts file names ending in .jpg, .png or .jpeg, case-sensitively, so a name like A.JPG is
 * rejected; used to count the pictures in each folder.
 */
package com.valrania.driver.pictureselector;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 用于图片过滤，只查找png、jpeg、jpg格式
 */
class ImageFileFilter implements FilenameFilter {
	final SelectorActivity activity;

	ImageFileFilter(SelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
	}
}
