/*
 * Shows a list of IconKeyValueModel entries as read-only title and description rows, inflating a
 * layout the caller chooses and reusing recycled rows through a view holder kept in the row's tag.
 * Every row reports itself disabled, so the list draws the rows but does not make them clickable.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.model.IconKeyValueModel;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<IconKeyValueModel> items = null;
	private Context context;
	/**
	 * Layout resource used for every row. It must contain TextViews with ids ivName and ivValue,
	 * or getView fails when it fills them.
	 */
	private int layoutId;

	public KeyValueAdapter(Context context, List<IconKeyValueModel> items,
			int layoutId) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.items = items;

		this.layoutId = layoutId;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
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
		KeyValueHolder holder;
		
		// A new row is inflated and its two text views are looked up once and stored in the tag. A
		// recycled row reuses that holder instead of searching again.
		if (convertView == null) {
			convertView = this.inflater.inflate(layoutId, null);
			holder = new KeyValueHolder();
			holder.name = (TextView) convertView.findViewById(R.id.ivName);
			holder.value= (TextView) convertView.findViewById(R.id.ivValue);
			convertView.setTag(holder);
		} else {
			holder = (KeyValueHolder) convertView.getTag();
		}

		holder.name.setText(items.get(position).getTitle());
		holder.value.setText(items.get(position).getDescription());
		
		return convertView;
	}

	final class KeyValueHolder {
		public TextView name;
		public TextView value;
	}
}
