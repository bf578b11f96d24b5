/*
 * Dialog button handler for the rating screen that returns the driver to UserCenterActivity with
 * an "init" source and no order, then closes the rating page.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.PrefsHelper;

class UserCenterClickListener implements DialogInterface.OnClickListener {
    final EvaluationHandler holder;
    UserCenterClickListener(EvaluationHandler holder){
        this.holder=holder;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Resetting the stored screen number to 0 means the navigation methods in MainActivity see
        // a mismatch for any mapped status, whose screen numbers are all 1 or higher.
        PrefsHelper.putInt(holder.fragment.context, "5rR0OW8g3eT1Ma90", 0);
        Intent intent =new Intent();
        intent.setClass(holder.fragment.getActivity(), UserCenterActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("VNz7zmiFPBuzbpTK", "init");
        bundle.putSerializable("iO0G7lo4qjB62qVK", null);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast on the next line requires the fragment's host to be S9UserScore; it is closed
        // after the new screen has been launched.
        holder.fragment.startActivity(intent);
        ((S9UserScore)holder.fragment.getActivity()).closePage();
    }
}
