/*
 * Handles the two buttons of the cancel-order screen. Cancel opens the user center in a new task
 * and closes this activity, while OK passes the activity's own order to its returnOrder method.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.usercenter.UserCenterActivity;

class CancelOrderClickListener implements View.OnClickListener {
	final CancelOrderActivity activity;

	CancelOrderClickListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(activity
							, UserCenterActivity.class
							);
			// The key is present in the extras but holds null instead of an order.
			bundle.putSerializable("iO0G7lo4qjB62qVK", null);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.finish();
			break;
		case R.id.btnOk:
			activity.returnOrder(activity.order);
			break;
		}
	}

}
