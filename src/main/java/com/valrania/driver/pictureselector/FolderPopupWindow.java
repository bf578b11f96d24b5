/*
 * A popup that lists image folders and whose content view must be a ListView; row taps go through
 * FolderClickListener to whatever listener setListener stored.
 */
package com.valrania.driver.pictureselector;

import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * 展示图片文件夹的PopupWindow
 */
public class FolderPopupWindow extends BasePopupWindow<ImageFolder> {
	OnFolderSelectedListener listener;
	private ListView listView;

	public FolderPopupWindow(int w, int h, List<ImageFolder> folders, View parent) {
		super(parent, w, h, true, folders);
	}

	@Override
	public void initViews() {
		listView = (ListView) getContentView();
	}

	@Override
	public void initData() {

	}

	@Override
	public void bindEvents() {
		// Uses listView, so initViews must already have run; otherwise this throws a
		// NullPointerException.
		listView.setOnItemClickListener(new FolderClickListener(this));
	}

	@Override
	protected void applyArgs(Object... args) {
	}

	public void setListener(OnFolderSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnFolderSelectedListener {
		void onFolderSelected(ImageFolder folder);
	}
}
