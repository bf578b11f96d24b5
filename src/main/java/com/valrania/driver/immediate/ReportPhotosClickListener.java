/*
 * Routes clicks on the upload page. The phone button opens the dialer with the customer's number,
 * the preview button opens the photo source dialog, and the save button uploads the chosen photos
 * for the order.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.photo.PhotoManager;
import com.valrania.driver.util.DialogUtil;

class ReportPhotosClickListener implements View.OnClickListener {

	final S7UploadReportPhotosActivity activity;
	
	ReportPhotosClickListener(S7UploadReportPhotosActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnTel:
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+ activity.order.getUserTel()));
            activity.startActivity(intent);
            break;
		case R.id.ibtnPreview:
			activity.showPhotoSourceDialog();
			break;
		case R.id.btnSavePhoto://上传图片
			// PhotoManager.selectedPhotos is a shared static list; with nothing selected, only a
			// toast is shown and no request is sent.
			if (PhotoManager.selectedPhotos.size() > 0) {
				activity.uploadPhotos(activity.order.getOrderUUid());
			} else
				DialogUtil.showToast(activity.context, activity.getResources()
						.getString(R.string.description5));
			break;
		}
	}
}
