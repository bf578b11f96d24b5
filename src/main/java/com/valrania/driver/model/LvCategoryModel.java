/*
 * Pairs a category title with the Adapter that supplies its rows; both are fixed in the
 * constructor, and the adapter is held by reference, not copied.
 */
package com.valrania.driver.model;

import android.widget.Adapter;

/**
 * 分类列表中的一个分类：标题及其内容的Adapter
 */
public class LvCategoryModel {

	private String title;
	private Adapter adapter;

	public LvCategoryModel(String title, Adapter adapter) {
		this.title = title;
		this.adapter = adapter;
	}

	public String getTitle() {
		return title;
	}

	public Adapter getAdapter() {
		return adapter;
	}
}
