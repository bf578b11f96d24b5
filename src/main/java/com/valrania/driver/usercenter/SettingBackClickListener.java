/*
 * Back-button listener that only finishes the settings screen.
 */
package com.valrania.driver.usercenter;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingBackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
