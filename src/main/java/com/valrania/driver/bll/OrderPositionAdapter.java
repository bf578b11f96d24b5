/*
 * Lists order locations as display-only rows of icon, title and description taken from
 * IconKeyValueModel entries. Recycled rows are reused through a holder kept in the row's tag.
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

public class OrderPositionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<IconKeyValueModel> items;

	private class OrderPositionHolder {
		ImageView icon;
		TextView title;
		TextView description;
	}

	public OrderPositionAdapter(Context context, List<IconKeyValueModel> items) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);

	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot and not the entry if the list is
		// reordered.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {

		// No row is enabled, so the list draws the rows but does not treat them as selectable.
		return false;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderPositionHolder holder;
		if (convertView == null) {
			holder = new OrderPositionHolder();
			// Inflating with the parent but attachToRoot set to false gives the row the parent's
			// layout parameters without adding it. The ListView attaches the row itself.
			convertView = inflater.inflate(R.layout.cc_order_postion_item,
					parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.title = (TextView) convertView.findViewById(R.id.ivTitle);
			holder.description = (TextView) convertView
					.findViewById(R.id.ivDescription);
			convertView.setTag(holder);
		} else {
			holder = (OrderPositionHolder) convertView.getTag();
		}

		// getIcon is used as a drawable resource id.
		holder.icon.setImageResource(items.get(position).getIcon());
		holder.title.setText(items.get(position).getTitle());
		holder.description.setText(items.get(position).getDescription());

		return convertView;

	}

}
