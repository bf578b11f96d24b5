/*
 * Dialog button listener that starts the settings screen's update download whenever its button is
 * pressed.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	ConfirmClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.downloadUpdate();
	}

}
