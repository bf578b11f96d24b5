/*
 * Positive button handler of the cancelled order dialog that sends the return request for the
 * order given at construction; a null order sends nothing.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;

import com.valrania.driver.model.NewOrderModel;

class ResumeOrderListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    final NewOrderModel order;
    ResumeOrderListener(MainActivity mainActivity,NewOrderModel order){
        this.mainActivity=mainActivity;
        this.order=order;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (order != null) {
            mainActivity.returnOrder(order);
        }
    }
}
