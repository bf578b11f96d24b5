/*
 * Dialog button listener that sets UserCenterActivity.cancelAlertEnabled to false and then
 * dismisses the dialog that was clicked.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;

class UserCenterCancelClickListener implements DialogInterface.OnClickListener{
    final UserCenterActivity activity;

    UserCenterCancelClickListener(UserCenterActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.cancelAlertEnabled= false;
        dialogInterface.dismiss();
    }
};
