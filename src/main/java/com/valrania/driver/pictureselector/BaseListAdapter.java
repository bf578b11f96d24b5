/*
 * Supplies list rows from a List and a layout id: getView gets or reuses a holder, then passes it
 * to the subclass's bindView with the item at that position.
 */
package com.valrania.driver.pictureselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的列表适配器：子类只需在bindView中把一项数据绑定到ViewHolder
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * The list is held by reference; after changing it, call notifyDataSetChanged so that getCount
	 * and getItem match what is on screen.
	 */
	protected List<T> items;
	protected int itemLayoutId;

	public BaseListAdapter(Context context, List<T> items, int itemLayoutId) {
		this.context = context;
		this.items = items;
		this.itemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes when items are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, itemLayoutId, position);
		bindView(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void bindView(ViewHolder holder, T item);
}
