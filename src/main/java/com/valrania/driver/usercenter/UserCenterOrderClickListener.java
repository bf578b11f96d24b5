/*
 * Dialog button listener that, when it holds an order model, clears cancelWaitingAlertEnabled and
 * asks UserCenterActivity to return that order. With a null model the click does nothing.
 */
package com.valrania.driver.usercenter;

import android.content.DialogInterface;

import com.valrania.driver.model.NewOrderModel;

class UserCenterOrderClickListener implements DialogInterface.OnClickListener{
    final UserCenterActivity activity;

    final NewOrderModel model;
    UserCenterOrderClickListener(UserCenterActivity activity, NewOrderModel model){
        this.activity=activity;
        this.model=model;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (model != null) {
            activity.cancelWaitingAlertEnabled = false;
            activity.returnOrder(model);
        }
    }
};
