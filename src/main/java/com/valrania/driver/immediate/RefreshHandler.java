/*
 * Message handler for NewOrdersActivity that reloads its order list when it receives what equal to
 * 1, the code OrderRefreshTask posts; any other message goes only to the base handleMessage.
 */
package com.valrania.driver.immediate;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final NewOrdersActivity activity;

    RefreshHandler(NewOrdersActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //1、定时刷新订单列表。
            case 1: {
                activity.reloadOrders();
                break;
            }
        }
        super.handleMessage(msg);
    }
}
