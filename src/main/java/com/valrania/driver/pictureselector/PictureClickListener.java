/*
 * Toggles one picture in the shared selection list and updates its check mark and translucent dark
 * tint to match.
 */
package com.valrania.driver.pictureselector;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.valrania.driver.R;

/**
 * 图片点击事件监听，用于处理图片的选择状态
 */
class PictureClickListener implements View.OnClickListener {
	final PictureAdapter adapter;
	final String fileName;
	final ImageView selectView;
	final ImageView imageView;

	PictureClickListener(PictureAdapter adapter, String fileName, ImageView selectView, ImageView imageView) {
		this.adapter = adapter;
		this.fileName = fileName;
		this.selectView = selectView;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// Keys are folderPath plus "/" plus the file name; for example, /sdcard/DCIM and a.jpg
		// give /sdcard/DCIM/a.jpg. Adding only when absent keeps duplicates out, and no limit is
		// applied here.
		if (PictureAdapter.selectedPictures.contains(adapter.folderPath + "/" + fileName)) {
			PictureAdapter.selectedPictures.remove(adapter.folderPath + "/" + fileName);
			selectView.setImageResource(R.drawable.picture_unselected);
			imageView.setColorFilter(null);
		} else {
			PictureAdapter.selectedPictures.add(adapter.folderPath + "/" + fileName);
			selectView.setImageResource(R.drawable.pictures_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}
}
