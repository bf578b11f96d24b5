/*
 * Click handler for the name-edit screen. On the submit button it rejects an empty name with a
 * toast; otherwise it sends the text to updateInfo.
 */
package com.valrania.driver.usercenter;

import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;

class ModifyInfoClickListener implements View.OnClickListener {
    
    final ModifyInfoActivity activity;
    
    ModifyInfoClickListener(final ModifyInfoActivity modifyInfoActivity) {
        activity = modifyInfoActivity;
    }
    
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btnSub:
            String info = activity.infoEdit.getText().toString();
            
            if (info.isEmpty()) {
                DialogUtil.showToast(activity.context, "请输入姓名！");
            } else {
                // Only the btnSub id reaches this call; other ids fall to the empty default.
                activity.updateInfo(1, info);
            }
            break;
        default:
            break;
        }
        
    }
}
