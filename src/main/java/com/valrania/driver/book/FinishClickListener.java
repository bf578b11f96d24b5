package com.valrania.driver.book;

import android.view.View;

/**
 * Back button listener that closes the booking screen by calling finish on the activity.
 */
class FinishClickListener implements View.OnClickListener {
	final BookOccupiedOrderActivity activity;

	FinishClickListener(BookOccupiedOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
