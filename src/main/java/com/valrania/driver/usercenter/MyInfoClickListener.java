/*
 * Click listener that opens MyInfoActivity in a new task and finishes the orders screen, but only
 * for the ibtnMyinfo button; clicks from other views are ignored.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.view.View;

import com.valrania.driver.R;

class MyInfoClickListener implements View.OnClickListener {

	final MyOrdersActivity activity;

	MyInfoClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnMyinfo:
			Intent intent = new Intent();
			intent.setClass(activity.context, MyInfoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);

			activity.finish();
			break;
		default:
			break;
		}
	}

}
