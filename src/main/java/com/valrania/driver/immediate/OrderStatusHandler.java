/*
 * Handles the reply to the status PUT that ReturnCarFragment.updateOrderStatus sends. When the
 * status is 200 and a target activity was given, it starts that activity with the fragment's
 * current order model in the extras and then closes the hosting return-car page. Other statuses
 * and failures only print a stack trace.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class OrderStatusHandler extends AsyncHttpResponseHandler {
	final ReturnCarFragment fragment;	
	final Class targetActivity;
	final Context context;
	
	OrderStatusHandler(ReturnCarFragment fragment, Class targetActivity, Context context) {
		this.fragment = fragment;
		this.targetActivity = targetActivity;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		try {
			if (targetActivity != null && statusCode == 200) {
				// 实时单跳转到付款界面
				Intent intent = new Intent();
				intent.setClass(context, targetActivity);
				
				Bundle bundle = new Bundle();
				// This is the same key ReturnCarFragment.onStart uses to read its order argument.
				bundle.putSerializable("iO0G7lo4qjB62qVK", fragment.model);
				intent.putExtras(bundle);
				
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
				// The page closes only after the next activity has started, and the cast needs the
				// host to be S8ReturnCar.
				fragment.startActivity(intent);
				((S8ReturnCar)fragment.getActivity()).closePage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] error_response, Throwable e) {
		e.printStackTrace();
	}
}
