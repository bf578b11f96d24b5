/*
 * Receives current-image changes from the horizontal scroll view on behalf of the photo-upload
 * activity and takes no action on them.
 */
package com.valrania.driver.immediate;

import android.view.View;

import com.valrania.driver.control.ZjHorizontalScrollView;

class ImageChangeListener implements ZjHorizontalScrollView.CurrentImageChangeListener{
	
	final S7UploadReportPhotosActivity activity;

	ImageChangeListener(S7UploadReportPhotosActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCurrentImgChanged(int currentIndex, View viewIndicator) {
	}

}
