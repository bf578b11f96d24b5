/*
 * Click handler for the password-recovery screen. One button asks the activity to send an SMS code
 * to the entered phone number. The other checks that phone, code and password are all filled, then
 * asks the activity to reset the password.
 */
package com.valrania.driver.usercenter;

import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

class FindPasswordClickListener implements View.OnClickListener {
    
    final FindPasswordActivity activity;
    
    FindPasswordClickListener(final FindPasswordActivity findPasswordActivity) {
        activity = findPasswordActivity;
    }
    
    @Override
    public void onClick(final View v) {
        // All three fields are read on every click, even for the SMS-code button, which uses only
        // the phone number.
        String phoneNum = activity.phoneEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        String authCode = activity.authCodeEdit.getText().toString();
        switch (v.getId()) {
        case R.id.btnGetVCode:
            // The phone number is passed on without an emptiness check here.
            activity.requestSmsCode(phoneNum);
            break;
        case R.id.btnSubJoin:
            // Checks run in the order phone, code, password; the first empty one shows its toast
            // and stops, so with all three empty only the phone prompt appears.
            if (phoneNum.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入手机号！");
                break;
            }
            if (authCode.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入认证码！");
                break;
            }
            if (password.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入密码！");
                break;
            }
            activity.resetPassword(phoneNum, password, authCode);
            break;
        }
    }
}
