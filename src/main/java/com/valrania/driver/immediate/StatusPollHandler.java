/*
 * Runs the order status query for PayOrderFragment when it receives message 1 from StatusPollTask;
 * other message codes only reach the base handler.
 */
package com.valrania.driver.immediate;

import android.os.Handler;
import android.os.Message;

class StatusPollHandler extends Handler {
	final PayOrderFragment owner;

	StatusPollHandler(PayOrderFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				owner.queryOrderStatus(owner.model.getOrderUUid());
				break;
		}
		super.handleMessage(msg);
	}
}
