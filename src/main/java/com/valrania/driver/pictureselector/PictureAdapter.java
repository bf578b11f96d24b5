/*
 * Binds each grid cell to an image file in one folder and loads it asynchronously. The cell shows
 * whether its full path is in the shared selection list, and clicks toggle that through
 * PictureClickListener.
 */
package com.valrania.driver.pictureselector;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.valrania.driver.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义的适配器，用于图片显示的列表界面
 */
public class PictureAdapter extends BaseListAdapter<String> {
	/**
	 * Static, so a single list is shared by all instances and outlives any one adapter.
	 */
	public static List<String> selectedPictures = new LinkedList<>();
	String folderPath;

	public PictureAdapter(Context context, List<String> files, int id,
			String path) {
		super(context, files, id);
		this.folderPath = path;
	}

	@Override
	public void bindView(ViewHolder holder, final String file) {
		// Cells are reused across positions, so the placeholder, the unselected mark and the
		// cleared tint are reset before the selected state is reapplied.
		holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
		// 加载图片
		holder.loadImage(R.id.id_item_image, folderPath + "/" + file);
		ImageView image = holder.findView(R.id.id_item_image);
		final ImageView select = holder.findView(R.id.id_item_select);
		image.setColorFilter(null);
		image.setOnClickListener(new PictureClickListener(this, file, select, image));
		if (selectedPictures.contains(folderPath + "/" + file)) {
			select.setImageResource(R.drawable.pictures_selected);
			image.setColorFilter(Color.parseColor("#77000000"));
		}
	}
}
