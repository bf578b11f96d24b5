/*
 * Dialog key listener for UserCenterActivity that returns true for the search key to consume it,
 * and false for every other key so the dialog handles those normally.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UserCenterDismissKeyListener implements DialogInterface.OnKeyListener{
    final UserCenterActivity activity;

    UserCenterDismissKeyListener(UserCenterActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {

        if (keyCode == KeyEvent.KEYCODE_SEARCH){
            return true;
        }

        return false;
    }
}
