/*
 * Sets up a popup that closes on an outside touch, then runs the subclass's three setup hooks in a
 * fixed order.
 */
package com.valrania.driver.pictureselector;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 通用的PopupWindow：构造时依次调用initViews、initData、bindEvents
 */
public abstract class BasePopupWindow<T> extends PopupWindow {
	/**
	 * 弹出窗口展示的数据
	 */
	protected List<T> items;

	public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> items) {
		super(contentView, width, height, focusable);
		this.items = items;
		// A background is needed for a touch outside the window to dismiss it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setTouchable(true);
		setOutsideTouchable(true);
		// These hooks run inside this constructor, before the subclass's own field initializers
		// and constructor body. They can use items, but not fields the subclass sets later.
		initViews();
		initData();
		bindEvents();
	}

	public abstract void initViews();

	public abstract void initData();

	public abstract void bindEvents();

	protected abstract void applyArgs(Object... args);
}
