/*
 * Routes taps on the profile list. Row 0 opens ModifyInfoActivity with the current driver name,
 * row 2 opens ModifyPasswordActivity, and any other row does nothing.
 */
package com.valrania.driver.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrania.driver.model.DriverInfoModel;

class MyInfoItemClickListener implements AdapterView.OnItemClickListener {
    
    final MyInfoActivity activity;
    /**
     * Supplies the name passed to the edit screen for row 0.
     */
    final DriverInfoModel driverModel;
    
    MyInfoItemClickListener(final MyInfoActivity myInfoActivity, final DriverInfoModel driverInfoModel) {
        activity = myInfoActivity;
        driverModel = driverInfoModel;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        
        Intent intent = new Intent();
        // One intent with NEW_TASK is built per tap and started only when the position matches.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if (position == 0) {
            intent.setClass(activity, ModifyInfoActivity.class);
            intent.putExtra("username", driverModel.getDriverName());
            activity.startActivity(intent);
        }
        if (position == 2) {
            intent.setClass(activity, ModifyPasswordActivity.class);
            activity.startActivity(intent);
        }
        
    }
    
}
