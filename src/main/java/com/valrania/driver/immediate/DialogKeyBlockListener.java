/*
 * Dialog key listener that consumes the search key and leaves every other key to the dialog's
 * default handling.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyBlockListener implements DialogInterface.OnKeyListener {
    final MainActivity mainActivity;
    DialogKeyBlockListener(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true marks the event as handled, so the dialog never acts on the search key;
        // false lets the dialog process the key normally.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }else {
            return false;
        }
    }
}
