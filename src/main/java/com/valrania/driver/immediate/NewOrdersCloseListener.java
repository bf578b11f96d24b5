/*
 * Click listener that finishes the NewOrdersActivity it was built with, closing that screen on any
 * click.
 */
package com.valrania.driver.immediate;

import android.view.View;

class NewOrdersCloseListener implements View.OnClickListener {

    final NewOrdersActivity activity;

    NewOrdersCloseListener(NewOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
