/*
 * Click handler on the profile screen. The avatar button opens the avatar dialog. The change-user
 * button clears the stored token, opens LoginActivity and closes the profile screen.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.PrefsHelper;

class MyInfoButtonClickListener implements View.OnClickListener {
    
    final MyInfoActivity activity;
    
    MyInfoButtonClickListener(final MyInfoActivity myInfoActivity) {
        activity = myInfoActivity;
    }
    
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.ibtnUploadFace:
            activity.showAvatarDialog();
            break;
        case R.id.btnChangeUser:
            // The token is cleared before LoginActivity starts, so the next login stores a fresh
            // one; other view ids do nothing.
            PrefsHelper.putString(activity.context, "Os3J2PuS4WCQQlvqj", "");
            Intent intent = new Intent();
            intent.setClass(activity.context, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
    }
    
}
