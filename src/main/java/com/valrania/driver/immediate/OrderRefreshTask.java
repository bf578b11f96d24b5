/*
 * Timer task that, each time it runs on the timer's thread, posts a message with what set to 1 to
 * NewOrdersActivity's handler; RefreshHandler treats that code as a request to reload the order
 * list.
 */
package com.valrania.driver.immediate;

import android.os.Message;

import java.util.TimerTask;

class OrderRefreshTask extends TimerTask {

    final NewOrdersActivity activity;

    OrderRefreshTask(NewOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
