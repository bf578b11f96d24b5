/*
 * Click handler for the login screen. The forgot-password button opens FindPasswordActivity. The
 * login button checks that username and password are non-empty before calling login on the
 * activity.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

class LoginClickListener implements View.OnClickListener {
    
    final LoginActivity activity;
    
    LoginClickListener(final LoginActivity loginActivity) {
        activity = loginActivity;
    }
    
    @Override
    public void onClick(final View v) {
        Intent intent;
        String username;
        String password;
        switch (v.getId()) {
        case R.id.btnForgetPwd:
            intent = new Intent();
            intent.setClass(activity.context, FindPasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            break;
        case R.id.btnSubLogin:
            // The fields are read only for the login button, so the forgot-password path does not
            // touch them.
            username = activity.userNameEdit.getText().toString();
            password = activity.passwordEdit.getText().toString();
            // Username is checked before password, so with both empty only the username prompt
            // appears; any other view id does nothing.
            if (username.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入用户名！");
                break;
            }
            if (password.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入密码！");
                break;
            } else {
                activity.login(username, password);
            }
            break;
        }
    }
}
