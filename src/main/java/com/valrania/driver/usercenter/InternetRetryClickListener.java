package com.valrania.driver.usercenter;

import android.view.View;

class InternetRetryClickListener implements View.OnClickListener {
    
    final InternetActivity activity;
    
    InternetRetryClickListener(final InternetActivity internetActivity) {
        activity = internetActivity;
    }
    
    @Override
    public void onClick(final View arg0) {
        // The retry button only delegates to the activity's shareHelper.
        activity.shareHelper.share();
    }
}
