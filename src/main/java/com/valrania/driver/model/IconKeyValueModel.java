/*
 * Groups an icon resource id with a title and description for one row; all three are plain
 * settable fields, and the strings stay null until set.
 */
package com.valrania.driver.model;

/**
 * 图标、标题与描述
 */
public class IconKeyValueModel {

	private int icon;// 图标资源id，未设置时为0
	private String title;
	private String description;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
