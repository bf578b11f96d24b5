/*
 * Key listener for the forced-update dialog: it consumes the search key by returning true, and
 * returns false for every other key so they get normal handling.
 */
package com.valrania.driver;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockSearchKeyListener implements DialogInterface.OnKeyListener {

    final IndexLoadActivity activity;

    BlockSearchKeyListener(IndexLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
