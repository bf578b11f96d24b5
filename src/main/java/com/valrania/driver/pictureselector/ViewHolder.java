/*
 * Wraps one inflated list or grid item layout. The holder is stored as the view's tag, so a
 * recycled convertView yields the same holder, and child views are cached by id. Setters return
 * the holder so that calls can be chained.
 */
package com.valrania.driver.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 封装ViewHolder，用于ListView或者GridView的列表项视图管理
 */
public class ViewHolder {
	private final SparseArray<View> views;//SparseArray是Android中为了提高性能而创建的一种特殊的集合
	private View convertView;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag links the view back to this holder; get relies on it when the adapter passes the
		// view back for reuse.
		convertView.setTag(this);
	}

	//得到ViewHolder，这里可能new也可能是converView原来的Tag
	public static ViewHolder get(Context context, View convertView,
								 ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			// A non-null convertView must have been inflated by this class; otherwise this cast
			// fails.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}

	public View getConvertView() {
		return convertView;
	}

	//泛型的返回类型，这样后面就可以直接省略强制转化了。
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		// The first lookup for an id walks the view hierarchy with findViewById; later lookups
		// come from the SparseArray.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked: if the caller's T does not match the real view type, a ClassCastException is
		// thrown at the call site.
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap b) {
		ImageView view = findView(viewId);
		view.setImageBitmap(b);
		return this;
	}

	/**
	 * 为指定id的ImageView通过图片加载组件加载图片
	 */
	public ViewHolder loadImage(int iv_id, String path) {
		ImageView view = findView(iv_id);
		ImageLoader.getInstance(3, ImageLoader.TaskOrder.LIFO).displayImage(path, view);
		return this;
	}

	public int getPosition() {
		return position;
	}
}
