/*
 * Handles poll messages from PollTimerTask on the looper of the thread that created it. Message 1
 * requests the schedule only while the fragment reports it is showing; other codes are ignored.
 */
package com.valrania.driver.immediate;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UiHandler extends Handler {
	final MaintenanceFragment owner;

	UiHandler(MaintenanceFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			Log.e("S4CarMaintenanceFragmentView", "isShowUi：" + owner.showingUi);

			if (owner.showingUi)
				owner.loadSchedule(owner.model.getOrderUUid());

			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
