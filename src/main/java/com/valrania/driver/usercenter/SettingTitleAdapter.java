/*
 * Supplies the settings list's category headers. Each header is a TextView showing the category
 * name, inflated from cc_setting_title_item or taken from the recycled convertView when one is
 * passed.
 */
package com.valrania.driver.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.bll.CategoryAdapter;

class SettingTitleAdapter extends CategoryAdapter {

	final BaseActivity activity;

	SettingTitleAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View getCategoryView(String category, int order,
			View convertView, ViewGroup parent) {

		TextView cateGoryView;

		if (convertView == null) {
			cateGoryView = (TextView) activity.getLayoutInflater().inflate(
					R.layout.cc_setting_title_item, null);
		} else {
			// A recycled view is cast straight to TextView, so it must come from this same layout.
			cateGoryView = (TextView) convertView;
		}

		cateGoryView.setText(category);

		return cateGoryView;

	}
}
