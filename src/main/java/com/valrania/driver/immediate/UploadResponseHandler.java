/*
 * Handles the photo upload reply for S7UploadReportPhotosActivity. On success it marks the order
 * RETURN, opens S8ReturnCar with it, clears the shared photo selection and closes the activity. On
 * failure it maps the server errorCode to a message, shows it as a toast and hides the loading
 * view.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.photo.PhotoManager;
import com.valrania.driver.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class UploadResponseHandler extends AsyncHttpResponseHandler {

	final S7UploadReportPhotosActivity activity;
	
	UploadResponseHandler(S7UploadReportPhotosActivity activity){
		this.activity = activity;
	}
	
	 @Override
		public void onSuccess(int status, Header[] headers, byte[] response) {
			try {
				Intent wIntent = new Intent();
				wIntent.setClass(activity, S8ReturnCar.class);
				Bundle bundle = new Bundle();
				// The status is set before the order goes into the bundle, so S8ReturnCar receives
				// RETURN.
				activity.order.setOrderStatus("RETURN");
				bundle.putSerializable("iO0G7lo4qjB62qVK", activity.order);
				wIntent.putExtras(bundle);
				wIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(wIntent);
				PhotoManager.selectedPhotos.clear();// 图片上传成功后，清除图片
				activity.hideLoading();
				activity.finish();
			} catch (Exception e) {
				// If anything above throws, only the loading view is hidden and the activity is
				// not finished.
				e.printStackTrace();
				activity.hideLoading();
			}
		}

		@Override
		public void onFailure(int status, Header[] headerArray,
				byte[] errResponse, Throwable e) {
			// The default text is the default_error string with the status appended, so status 400
			// gives that text followed by 400. It stays when the errorCode is not one of the
			// listed codes.
			String message = activity.getResources().getString(
					R.string.default_error) + status;
			try {
				String body = new String(errResponse);
				JSONObject jsonObject = new JSONObject(body);
				String errorCode = jsonObject.getString("errorCode");
				switch(errorCode) {
                    case "ORDER_MAINTENANCE_NOT_PAY":
                        message = "订单不是已支付状态,不能上传图片";
                        break;
                    case "IMAGE_OVER_MAXIMUM_SIZE":
                        message = "上传图片超过最大限制";
                        break;
                    case "IMAGE_OVER_MAXIMUM_NUMBER":
                        message = "上传图片超过最大大数量5";
                        break;
                    case "FILE_TYPE_NOT_SUPPORTED":
                        message = "上传文件类型不支持";
                        break;
                    case "ORDER_NOT_EXIST":
                        message = "订单号不存在或者缺失订单号";
                        break;
                }
			} catch (Exception ex) {
				// A null or non-JSON body, or one without errorCode, replaces the message with
				// server_error.
				message = activity.getResources().getString(
						R.string.server_error);
			}
			DialogUtil.showToast(activity.context, message);
			activity.hideLoading();
		}
	}
