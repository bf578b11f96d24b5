/*
 * Runs on the Timer's own thread and only posts message 1 to the fragment's handler, so the
 * schedule request starts on the handler's thread.
 */
package com.valrania.driver.immediate;

import android.os.Message;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
	final MaintenanceFragment owner;

	PollTimerTask(MaintenanceFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		owner.handler.sendMessage(message);
	}
}
