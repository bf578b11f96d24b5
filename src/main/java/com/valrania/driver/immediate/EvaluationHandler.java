/*
 * Handles the server's reply to the driver's evaluation PUT that
 * UserScoreFragment.submitEvaluation sends. On a 200 it resets four stored order preferences and
 * then shows a confirmation dialog whose only button is handled by UserCenterClickListener. On
 * failure it turns the body's errorCode into a toast. Every path that stays inside the try blocks
 * ends with closeLoading, which closes the indicator shown before the request.
 */
package com.valrania.driver.immediate;

import android.app.AlertDialog;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class EvaluationHandler extends AsyncHttpResponseHandler {
	final UserScoreFragment fragment;
	
	EvaluationHandler(UserScoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] response) {
		// A success callback with any other status skips the reset and the dialog but still
		// reaches closeLoading below.
		if (statusCode == 200) {
			try {
				// Two keys go back to 0, one to an empty string and one to the CANCEL order
				// status.
				PrefsHelper.putInt(fragment.context , "5rR0OW8g3eT1Ma90",0);
				PrefsHelper.putString(fragment.context , "h9pvpecnK778QGSB","");
				PrefsHelper.putString(fragment.context , "AHHF7T8O21NTyLmR",AppEnum.OrderStatus.CANCEL.toString());
				PrefsHelper.putInt(fragment.context , "OZW4iVOg11U22NXY",0);
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			    builder.setMessage(fragment.getResources().getString (R.string.returncar_decription))
			           .setTitle("提示");
			    builder.setPositiveButton("确认", new UserCenterClickListener(this));
			    AlertDialog dialog = builder.create();
			    // With both cancel options off, the dialog can only be left through its positive
			    // button or the key listener.
			    dialog.setCancelable(false);
			    dialog.setCanceledOnTouchOutside(false);
			    dialog.setOnKeyListener(new SearchKeyBlockListener(this));	
			    dialog.show();		
			} catch (Exception e) {
				// An error while storing preferences or building the dialog becomes a toast, and
				// the loading indicator still closes.
				DialogUtil.showToast(fragment.getActivity(), "返回数据格式错误");
				e.printStackTrace();
			}
		}
		fragment.closeLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] error_response, Throwable e) {
		// Unlisted codes keep the default text with the status, and a body that cannot be parsed
		// gives server_error.
		String errorMsg = fragment.getResources().getString(R.string.default_error) + statusCode;
		
		try {			
			// A null body makes new String throw, so the catch replaces the message with
			// server_error.
			String resp = new String(error_response);
			Log.e("S9UserScoreFragmentView", resp);
			JSONObject json = new JSONObject(resp);
			String errorCode = json.getString("errorCode");
			
			// The switch matches the code by equals, and a body without errorCode has already
			// thrown in getString. For example, ORDER_CANNOT_EVALUATED replaces the default text
			// with the already-evaluated message.
			switch (errorCode) {
			 			 
			case "ORDER_NOT_EXIST":
				errorMsg = "订单号不存在或者缺失订单号";			
				break;
			case "ORDER_CANNOT_EVALUATED":
				errorMsg = "订单已评价";	
				break;
			
			case "SERVER_UNEXPECTED_ERROR":
				errorMsg = "系统内部错误,请稍后再试";
				break;
			
			default:
				break;
			}

		} catch (Exception e2) {
			e2.printStackTrace();
			errorMsg = fragment.getResources().getString(R.string.server_error);
		}
		DialogUtil.showToast(fragment.context, errorMsg);
		fragment.closeLoading();
	}
	
}
