/*
 * Closes the photo-upload activity by calling its finish() when the view this listener is attached
 * to is clicked.
 */
package com.valrania.driver.immediate;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final S7UploadReportPhotosActivity activity;
	
	FinishClickListener(S7UploadReportPhotosActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
