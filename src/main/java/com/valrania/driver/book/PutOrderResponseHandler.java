/*
 * Handles the response to the request that marks the order occupied. Whether it fails or succeeds
 * with status 200, it calls loadOrderInfo, so the next screen is decided by the fetched order info
 * and not by this response.
 */
package com.valrania.driver.book;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PutOrderResponseHandler extends AsyncHttpResponseHandler {
	final BookOccupiedOrderActivity activity;
	final String url;
	final String orderUuid;

	PutOrderResponseHandler(BookOccupiedOrderActivity activity, String url,
			String orderUuid) {
		this.activity = activity;
		this.url = url;
		this.orderUuid = orderUuid;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String str = new String(responseBody);
			Log.e(activity.logTag, url + str + orderUuid);
			if (statusCode == 200) {
				activity.loadOrderInfo(orderUuid);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// A null body is replaced by an empty string, so logging cannot throw here.
		String content = responseBody == null ? "" : new String(responseBody);
		Log.e(activity.logTag, "onFailure" + url + content + orderUuid);
		activity.loadOrderInfo(orderUuid);
	}
}
