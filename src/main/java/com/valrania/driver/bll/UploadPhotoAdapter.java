/*
 * Shows the report photos as a grid: one thumbnail cell with a delete button per entry in the
 * shared PhotoManager.selectedPhotos list, then one add cell while fewer than five photos are
 * chosen. Each getView call reuses or inflates a cell, decides its role by comparing its position
 * with the list size, and binds a PhotoClickListener holding that position. A click is routed back
 * to the hosting S7UploadReportPhotosActivity, which removes a photo or opens the photo source
 * dialog; the context passed in must therefore be that activity.
 */
package com.valrania.driver.bll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valrania.driver.R;
import com.valrania.driver.photo.PhotoManager;
import com.valrania.driver.immediate.S7UploadReportPhotosActivity;

/**
 * Grid adapter with one cell per photo in PhotoManager.selectedPhotos, plus a trailing add cell while
 * there are fewer than five photos.
 */
public class UploadPhotoAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;

		public UploadPhotoAdapter(Context context) {

			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// With 3 photos this gives 4 cells, the last being the add cell; with 5 it gives
			// exactly 5, so no add cell appears.
			int count = 0;
			// at most 5 photos; below that one extra cell holds the add button
			if (PhotoManager.selectedPhotos.size() == 5) {
				count = 5;
			} else {
				count = PhotoManager.selectedPhotos.size() + 1;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.cc_photos_upload_show_item, parent, false);
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.ivPhotoShow);
				holder.deleteButton = (ImageButton) convertView
						.findViewById(R.id.ibtnDeletePhoto);
				holder.addButton = (ImageButton) convertView
						.findViewById(R.id.ibtnPhotoAdd);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the cell one past the last photo can match here, and that happens only below
			// five photos, since getCount stops at 5.
			if (position == PhotoManager.selectedPhotos.size()) {
				holder.thumbnail.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.addButton.setVisibility(View.VISIBLE);
				holder.addButton.setOnClickListener(new PhotoClickListener(
						position));
			} else {
				holder.addButton.setVisibility(View.GONE);
				holder.thumbnail.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.thumbnail.setImageBitmap(PhotoManager.selectedPhotos.get(position)
						.getBitmap());
				holder.deleteButton.setOnClickListener(new PhotoClickListener(
						position));
			}
			return convertView;
		}

		static class ViewHolder {
			ImageView thumbnail;
			ImageButton deleteButton;
			ImageButton addButton;
		}

		/**
		 * Shared by every cell and overwritten on each getView call, so after binding it points at
		 * the last bound cell's views.
		 */
		public ViewHolder holder = null;

		S7UploadReportPhotosActivity activity;

		class PhotoClickListener implements View.OnClickListener {

			private int position;

			PhotoClickListener(int position) {
				this.position = position;
			}

			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {
				int buttonId = v.getId();
				activity = (S7UploadReportPhotosActivity) context;
				// The comparison is by view id, and every cell is inflated from the same layout,
				// so the ids match whichever cell was clicked.
				if (buttonId == holder.deleteButton.getId()) {
					activity.removePhoto(position);
				} else if (buttonId == holder.addButton.getId()) {
					activity.showPhotoSourceDialog();
				}
			}
		}

	}
