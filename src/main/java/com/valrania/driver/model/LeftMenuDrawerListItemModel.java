/*
 * A menu entry fixed at construction: it has no setters, and the Drawable passed in is kept by
 * reference, so changing that Drawable elsewhere changes this entry.
 */
package com.valrania.driver.model;

import android.graphics.drawable.Drawable;

/**
 * 左侧菜单的一项：标题与图标
 */
public class LeftMenuDrawerListItemModel {

	private String title;
	private Drawable icon;

	public LeftMenuDrawerListItemModel(String title, Drawable icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
