/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;

class MyInfoDialogCancelListener implements DialogInterface.OnClickListener {
    
    final MyInfoActivity activity;
    
    MyInfoDialogCancelListener(final MyInfoActivity myInfoActivity) {
        activity = myInfoActivity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
    
}
