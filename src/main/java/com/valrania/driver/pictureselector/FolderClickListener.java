/*
 * Forwards a tap on a folder list row to the popup's listener, passing the folder at the tapped
 * position; taps are ignored while no listener is set.
 */
package com.valrania.driver.pictureselector;

import android.view.View;
import android.widget.AdapterView;

/**
 * 文件夹列表Item的点击事件，把所选的文件夹回调给监听者
 */
class FolderClickListener implements AdapterView.OnItemClickListener {
	final FolderPopupWindow popup;

	FolderClickListener(FolderPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (popup.listener != null) {
			popup.listener.onFolderSelected(popup.items.get(position));
		}
	}
}
