/*
 * A timer task that posts message 1 to the fragment's handler on each tick, instead of querying
 * from the timer thread.
 */
package com.valrania.driver.immediate;

import android.os.Message;

import java.util.TimerTask;

class StatusPollTask extends TimerTask {
	final PayOrderFragment owner;

	StatusPollTask(PayOrderFragment owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		owner.pollHandler.sendMessage(message);
	}
}
