package com.valrania.driver.usercenter;

import android.view.View;

class InternetShareClickListener implements View.OnClickListener {
    
    final InternetActivity activity;
    
    InternetShareClickListener(final InternetActivity internetActivity) {
        activity = internetActivity;
    }
    
    @Override
    public void onClick(final View v) {
        // The share button only delegates to the activity's shareHelper.
        activity.shareHelper.share();
    }
}
