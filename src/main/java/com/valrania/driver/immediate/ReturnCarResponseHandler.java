/*
 * Moves from CancelOrderActivity to the S8ReturnCar screen once the return request succeeds,
 * passing the order along; on failure it only prints the error.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.model.NewOrderModel;

import org.apache.http.Header;

class ReturnCarResponseHandler extends AsyncHttpResponseHandler {

	final CancelOrderActivity activity;
	final NewOrderModel order;
	
	ReturnCarResponseHandler(CancelOrderActivity activity, NewOrderModel order){
		this.activity = activity;
		this.order = order;
	}
	
	@Override
	public void onSuccess(int status, Header[] headers, byte[] response) {
		// Only exactly 200 moves on; any other success code, such as 201 or 204, leaves the
		// activity open and does nothing.
		if(status == 200){
			try {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(activity, S8ReturnCar.class);
				bundle.putSerializable(
						  "iO0G7lo4qjB62qVK", order); 
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				// The cancel page closes once the next screen has been started.
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int status, Header[] headerArray,
			byte[] errResponse, Throwable e) {
		e.printStackTrace();
	}

}
