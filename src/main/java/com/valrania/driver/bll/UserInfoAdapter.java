/*
 * Shows profile entries as name and value rows with a point image, inflating a fixed layout and
 * reusing recycled rows through a holder kept in the row's tag. Row index 1 is handled differently
 * from the rest in both isEnabled and getView.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.IconKeyValueModel;

import java.util.List;

/**
 * Profile rows. Row 1 (the phone number) holds fixed information and the rest are clickable.
 */
public class UserInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<IconKeyValueModel> items = null;
	private Context context;

	public UserInfoAdapter(Context context, List<IconKeyValueModel> items) {

		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.items = items;

	}

	@Override
	public boolean isEnabled(int position) {
		// Must agree with getView, where row 1 also hides its point image.
		switch (position) {
		case 1:
			return false;
		default:
			// Every other position reports enabled, so the list lets those rows be clicked.
			return true;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every row, so neither one identifies
		// the entry.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInfoHolder holder;
		if (convertView == null) {

			convertView = this.inflater.inflate(R.layout.cc_userinfo_item, null);
			holder = new UserInfoHolder();
			holder.name = (TextView) convertView.findViewById(R.id.ivName);
			holder.value = (TextView) convertView.findViewById(R.id.ivValue);
			holder.point = (ImageView) convertView.findViewById(R.id.ivPoint);
			convertView.setTag(holder);
		} else {
			holder = (UserInfoHolder) convertView.getTag();
		}

		switch (position) {
		case 1:
			// INVISIBLE rather than GONE keeps the image's space, so row 1's text lines up with
			// the other rows. The default branch restores visibility on recycled rows.
			holder.point.setVisibility(View.INVISIBLE);
			break;
		default:
			holder.point.setVisibility(View.VISIBLE);
			break;
		}

		holder.name.setText(items.get(position).getTitle());
		holder.value.setText(items.get(position).getDescription());

		return convertView;
	}

	final class UserInfoHolder {
		public TextView name;
		public TextView value;
		public ImageView point;
	}
}
