/*
 * Opens the dialer with the owner's phone from the given BookOccupiedOrderActivity; ownerPhone is
 * read at click time, so the latest value is dialled.
 */
package com.valrania.driver.book;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打车主电话
 */
class TelClickListener implements View.OnClickListener {
	final BookOccupiedOrderActivity activity;

	TelClickListener(BookOccupiedOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + activity.ownerPhone));
		activity.startActivity(intent);
	}
}
