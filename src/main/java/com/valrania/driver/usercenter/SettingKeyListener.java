/*
 * Dialog key listener for SettingActivity that returns true for the search key, which consumes it;
 * every other key returns false and keeps its default handling.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SettingKeyListener implements DialogInterface.OnKeyListener{
    final SettingActivity activity;

    SettingKeyListener(SettingActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_SEARCH)
            return true;
        return false;
    }
}
