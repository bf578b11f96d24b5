/*
 * Handles the two buttons of the payment page. The phone button opens the dialer with the
 * customer's number, and the confirm button hands the order model to S7UploadReportPhotosActivity
 * and closes the host page. One instance serves both buttons and branches on the view id.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valrania.driver.R;

/**
 * Description : 订单支付按钮操作类
 */
class PayOrderClickListener implements View.OnClickListener {

	final PayOrderFragment owner;
	
	PayOrderClickListener(PayOrderFragment owner){
		this.owner = owner;
	}
	
	/**
	 * 按钮点击事件出发
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 拨打电话按钮
		case R.id.ibtnTel: {
			Intent intent = new Intent();
			// ACTION_DIAL only fills in the number; the user still places the call.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:"+ owner.model.getUserTel()));
			owner.startActivity(intent);
		}
			break;
		case R.id.btnConfirm: {

			// Requires the fragment to be hosted by S5PayOrder, since this cast fails for any
			// other activity.
			S5PayOrder wOwner = (S5PayOrder) owner.getActivity();
            if(owner.getIntOrderType() == 4||owner.model.getCancelStatus().equals("CANCEL_WAITING")){
                // Type 1 or 2 can only reach this point through CANCEL_WAITING. The status is set
                // before the model is serialized, so the next screen receives PAID.
                if (owner.getIntOrderType() == 1 ||  owner.getIntOrderType() == 2){
                    owner.model.setOrderStatus("PAID");
                }
                Intent wIntent = new Intent();
                wIntent.setClass(owner.getActivity(),
                        S7UploadReportPhotosActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("iO0G7lo4qjB62qVK", owner.model);
                wIntent.putExtras(bundle);
                wIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wOwner.startActivity(wIntent);
                wOwner.closePage();
            }else{
                Intent wIntent = new Intent();
                wIntent.setClass(owner.getActivity(),
                        S7UploadReportPhotosActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("iO0G7lo4qjB62qVK", owner.model);
                wIntent.putExtras(bundle);
                wIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wOwner.startActivity(wIntent);

                // 关闭页面
                wOwner.closePage();
			}
		}
			break;
		}
	}

}
