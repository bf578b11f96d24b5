/*
 * Opens the dialer with the adviser phone held by the given MaintenanceFragment; the number is
 * read at click time and the activity is started through the fragment.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 保养中界面：拨打维修顾问电话
 */
class MaintenanceClickListener implements View.OnClickListener {

	final MaintenanceFragment owner;

	MaintenanceClickListener(MaintenanceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + owner.adviserPhone));
		owner.startActivity(intent);
	}
}
