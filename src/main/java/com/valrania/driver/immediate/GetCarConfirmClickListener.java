/*
 * Validates the pick-up confirmation form and either submits it or dials the customer. On submit,
 * the checks run in a fixed order: car-state box, camera box, plate text, plate format and
 * mileage. Only the first check that fails shows a toast. When every check passes, the full plate
 * is built from the two spinners plus the typed part and sent with the order id and mileage to
 * acceptCar.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;

class GetCarConfirmClickListener implements View.OnClickListener {
	final S2DialogGetCarConfirmActivity activity;

	GetCarConfirmClickListener(S2DialogGetCarConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btnSubArrivalConfirm:
				String carNo = activity.carNoInput.getText().toString();
				String sDrivingRange = activity.drivingRangeInput.getText().toString();
				int drivingRange = 0;
				
				if (!activity.carStateCheck.isChecked()) {
					DialogUtil.showToast(activity.context, "请确认顾客车辆状态！");
				} else if (!activity.cameraModeCheck.isChecked()){
					DialogUtil.showToast(activity.context, "请确认启动驾驶座窗前的摄像模式！");
				} else if (carNo.isEmpty()) {
					DialogUtil.showToast(activity.context, "请输入车牌号！");
				} else if (!CommonUtil.isFiveCharAlphanumeric(carNo)) {
						DialogUtil.showToast(activity.context, "车牌号格式错误！");
				}else {
					// Example: spinner items P and L with input 12345 give P + L + 12345. The
					// String cast on the second item makes the whole expression string
					// concatenation.
					carNo = activity.provinceSpinner.getSelectedItem() + (String)activity.letterSpinner.getSelectedItem() + carNo;
					
					if (sDrivingRange.isEmpty()) {
						DialogUtil.showToast(activity.context, "请输入公里数！");
					} else {
						try {
							// Non-numeric or out-of-int-range input throws and lands in the catch.
							// Only a positive reading is submitted; any other gets the same message.
							drivingRange = Integer.parseInt(sDrivingRange);
							
							if (drivingRange > 0) {
								activity.acceptCar(activity.order.getOrderUUid(), carNo, drivingRange);
							} else {
								DialogUtil.showToast(activity.context, "公里数格式错误！");
							}
						} catch (Exception e) {
							DialogUtil.showToast(activity.context, "公里数格式错误！");
							Log.e(activity.simpleName, "公里数输入错误");
						}
					}
				}
				
				break;
			//电话
			case R.id.tvTel:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// ACTION_DIAL only fills in the dialer with the number, and the user still has to
				// place the call.
				intent.setData(Uri.parse("tel:" + activity.order.getUserTel()));
				activity.startActivity(intent);
				break;
		}
		
	}

}
