/*
 * Click listener that finishes the PushOrderPositionActivity it was built with, closing that
 * screen on any click.
 */
package com.valrania.driver.immediate;

import android.view.View;

class PushOrderPositionCloseListener implements View.OnClickListener {

    final PushOrderPositionActivity activity;

    PushOrderPositionCloseListener(PushOrderPositionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
