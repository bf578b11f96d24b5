/*
 * Dialog key listener for UserCenterActivity that returns true for the search key; any other key
 * code returns false, so normal dialog key handling applies.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UserCenterKeyListener implements DialogInterface.OnKeyListener{
    final UserCenterActivity activity;

    UserCenterKeyListener(UserCenterActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int iKeyCode,
                         KeyEvent event) {
        if (iKeyCode == KeyEvent.KEYCODE_SEARCH)// 屏蔽搜索键
            return true;
        return false;
    }
}
