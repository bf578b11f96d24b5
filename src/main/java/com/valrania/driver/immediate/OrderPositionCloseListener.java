/*
 * Click listener that finishes the OrderPositionActivity it was built with, closing that screen on
 * any click.
 */
package com.valrania.driver.immediate;

import android.view.View;

class OrderPositionCloseListener implements View.OnClickListener {

    final OrderPositionActivity activity;

    OrderPositionCloseListener(OrderPositionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
