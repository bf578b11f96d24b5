package com.valrania.driver.pictureselector;

/**
 * 扫描到的一个图片文件夹
 */
public class ImageFolder {
	/**
	 * 文件夹的路径
	 */
	private String path;
	/**
	 * MediaScanTask stores the folder's first image path here.
	 */
	private String firstImagePath;
	/**
	 * 文件夹中图片的数量
	 */
	private int count;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
