/*
 * Click handler for the change-password screen. It checks the current, new and repeated passwords.
 * Only when all are filled and the two new entries match does it call changePassword.
 */
package com.valrania.driver.usercenter;

import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

class ModifyPasswordClickListener implements View.OnClickListener {
    
    final ModifyPasswordActivity activity;
    
    ModifyPasswordClickListener(final ModifyPasswordActivity modifyPasswordActivity) {
        activity = modifyPasswordActivity;
    }
    
    @Override
    public void onClick(final View v) {
        // Read on every click, before the view id is checked.
        String newPassword = activity.newPasswordEdit.getText().toString();
        String currentPassword = activity.oldPasswordEdit.getText().toString();
        String repeatPassword = activity.confirmPasswordEdit.getText().toString();
        
        switch (v.getId()) {
        case R.id.btnSub:
            // Checks run in order and stop at the first failure: empty current, empty new, empty
            // repeat, then mismatch. For example, "abc" as new and "abd" as repeat give the
            // mismatch toast.
            if (currentPassword.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入现在密码！");
            } else if (newPassword.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入新密码！");
                
            } else if (repeatPassword.isEmpty()) {
                DialogUtil.showToast(activity.context, "请再次输入新密码！");
            } else if (!newPassword.equals(repeatPassword)) {
                DialogUtil.showToast(activity.context, "两次密码输入不一致！");
            } else {
                activity.changePassword(currentPassword, newPassword);
            }
            break;
        default:
            break;
        }
        
    }
}
