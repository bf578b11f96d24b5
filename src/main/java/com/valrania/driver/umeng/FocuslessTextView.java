/*
 * A TextView that always reports itself as focused and passes only focus gains, never losses, on
 * to TextView.
 */
package com.valrania.driver.umeng;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终报告为有焦点的TextView，可用于展示跑马灯效果
 */
public class FocuslessTextView extends TextView {
	public FocuslessTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FocuslessTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocuslessTextView(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Focus losses are dropped, so TextView never runs its lost-focus handling.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused) {
			super.onWindowFocusChanged(focused);
		}
	}

	@Override
	public boolean isFocused() {
		// Returning true lets TextView behave as focused even while another view holds focus.
		return true;
	}
}
