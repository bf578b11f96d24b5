/*
 * Dialog key listener that swallows the search key by returning true and returns false for every
 * other key, which leaves those keys to the dialog's usual handling.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final NewOrdersActivity activity;

    DialogKeyListener(NewOrdersActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
            return true;
        else
            return false;
    }
}
