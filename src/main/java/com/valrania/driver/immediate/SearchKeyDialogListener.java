/*
 * Dialog key listener that swallows the search key by returning true. Every other key returns
 * false and keeps its default handling.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyDialogListener implements DialogInterface.OnKeyListener {
	final TakeCarFragment fragment;

	SearchKeyDialogListener(TakeCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) // 监听按键
			return true;
		return false;
	}

}
