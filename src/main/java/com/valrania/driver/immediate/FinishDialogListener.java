/*
 * Closes the photo-upload activity when any dialog button it handles is pressed; the button index
 * is ignored, so every choice finishes it.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

	final S7UploadReportPhotosActivity activity;
	
	FinishDialogListener(S7UploadReportPhotosActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
