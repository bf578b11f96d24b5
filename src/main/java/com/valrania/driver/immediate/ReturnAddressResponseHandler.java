/*
 * Receives the return-address reply for an order and stores its backAddress field on the
 * activity's order. A success is logged with the order id, and a failure is only logged with its
 * status.
 */
package com.valrania.driver.immediate;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;

import org.apache.http.Header;
import org.json.JSONObject;

class ReturnAddressResponseHandler extends AsyncHttpResponseHandler {

	final S7UploadReportPhotosActivity activity;
	final String orderId;
	
	ReturnAddressResponseHandler(S7UploadReportPhotosActivity activity , String orderId){
		this.activity = activity;
		this.orderId = orderId;
	}
	@Override
	public void onSuccess(int status, Header[] headers, byte[] response) {
		try {
			// Decoded with the platform default charset; bad JSON or a missing backAddress key is
			// caught and leaves the address unchanged.
			String body = new String(response);
			Log.w(activity.logTag, this.orderId + "：" + body);
			JSONObject jsonObj = new JSONObject(body);
			activity.order.setReturnAddress(jsonObj.getString("backAddress"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int status, Header[] headerArray, byte[] errResponse,
			Throwable e) {
		String message = activity.getResources().getString(
				R.string.default_error);
		try {
			// A null error body makes this throw, which is caught and only printed.
			String body = new String(errResponse);
			Log.e(activity.logTag, status + "获取还车地点：" + body);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
