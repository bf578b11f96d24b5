package com.valrania.driver.book;

import android.view.View;

/**
 * Confirm button listener that starts the flow of marking the order occupied and then loading its
 * info.
 */
class ConfirmClickListener implements View.OnClickListener {
	final BookOccupiedOrderActivity activity;

	ConfirmClickListener(BookOccupiedOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.markOccupied();

	}
}
