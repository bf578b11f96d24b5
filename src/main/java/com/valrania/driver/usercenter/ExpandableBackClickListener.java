/*
 * Click listener that finishes the given BaseExpandableActivity;
 * BaseExpandableActivity.initTitleBar attaches it to the back button.
 */
package com.valrania.driver.usercenter;

import android.view.View;

class ExpandableBackClickListener implements View.OnClickListener{
    final BaseExpandableActivity activity;

    ExpandableBackClickListener(BaseExpandableActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
