/*
 * Dialog click listener for SettingActivity; onClick takes no action for any button index.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;

class SettingClickListener implements DialogInterface.OnClickListener{
    final SettingActivity activity;

    SettingClickListener(SettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
