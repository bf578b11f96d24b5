/*
 * Acts on the photo source dialog: item 1 takes a picture through the activity's capturePhoto, and
 * every other index opens SelectorActivity for a result under SELECT_PHOTOS_REQUEST.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.content.Intent;

import com.valrania.driver.pictureselector.SelectorActivity;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

	final S7UploadReportPhotosActivity activity;

	PhotoSourceDialogListener(S7UploadReportPhotosActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) activity.capturePhoto();
		else activity.startActivityForResult(new Intent(activity, SelectorActivity.class), S7UploadReportPhotosActivity.SELECT_PHOTOS_REQUEST);

	}

}
