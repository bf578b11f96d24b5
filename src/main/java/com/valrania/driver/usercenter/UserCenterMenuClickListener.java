/*
 * Click listener that opens UserCenterActivity's left drawer through leftDrawer.openMenu on each
 * click.
 */
package com.valrania.driver.usercenter;

import android.view.View;

class UserCenterMenuClickListener implements View.OnClickListener{
    final UserCenterActivity activity;

    UserCenterMenuClickListener(UserCenterActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.leftDrawer.openMenu();
    }
}
