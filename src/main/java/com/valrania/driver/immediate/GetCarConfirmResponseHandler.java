/*
 * Receives the server reply to the pick-up confirmation. Success and failure both re-enable the
 * submit button. A 200 reply opens the return-car screen when the service code is 4, otherwise the
 * go-to-shop screen, passing the order along and finishing the dialog. Any other success code
 * leaves the user on the dialog.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class GetCarConfirmResponseHandler extends AsyncHttpResponseHandler {
	final S2DialogGetCarConfirmActivity activity;

	GetCarConfirmResponseHandler(S2DialogGetCarConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.submitButton.setEnabled(true);
		
		if(statusCode == 200) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			
			if (activity.getServiceCode() == 4) {
				intent.setClass(activity.context
						,S8ReturnCar.class);
			} else {
				intent.setClass(activity.context
						, S3GoTo4SShop.class);
			}
			
			bundle.putSerializable("iO0G7lo4qjB62qVK", activity.order);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.submitButton.setEnabled(true);
		error.printStackTrace();
	}

}
