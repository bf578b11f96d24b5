/*
 * Handles the reply to PayOrderFragment's order status poll. It parses the JSON body and, when
 * orderStatus is PAID, DRIVER_REPORTED or RETURN, tells the fragment to show its paid state, which
 * also stops the polling.
 */
package com.valrania.driver.immediate;

import android.util.Log;

import com.valrania.driver.model.AppEnum;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;

class OrderStatusCallBack extends HttpCallBack {

	final PayOrderFragment owner;
	
	OrderStatusCallBack(PayOrderFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			// An empty body is skipped, and bad JSON or a missing orderStatus key is caught below
			// and only logged.
			if (!response.isEmpty()) {
				JSONObject jsonObject= new JSONObject(response);
				String status = jsonObject.getString("orderStatus");
				if (status.equals(AppEnum.OrderStatus.MAINTAIN_OVER)) {
					Log.d("S5PayOrderFragmentView", "订单状态相同了，不跳转了。");
					return;
				}else {
					if(status.equals("PAID")||status.equals("DRIVER_REPORTED")||status.equals("RETURN")){
                        owner.showPaid();
                    }
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("S5PayOrderFragmentView", e.getMessage());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		Log.e("S5PayOrderFragmentView", "getOrderCurrentState {onFailure} " + strMsg);
	}
}
