/*
 * Click listener that finishes the given BaseActivity; initTitleBar attaches it to the back
 * button.
 */
package com.valrania.driver.usercenter;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener{
    final BaseActivity activity;

    BaseBackClickListener(BaseActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
