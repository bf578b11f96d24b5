/*
 * Dialog button handler that opens the user center from the fragment's activity in a new task,
 * with a null order extra, and then dismisses the dialog. The which argument is never read, so
 * every button behaves the same.
 */
package com.valrania.driver.immediate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valrania.driver.usercenter.UserCenterActivity;

class UserCenterDialogClickListener implements DialogInterface.OnClickListener {
	final TakeCarFragment fragment;

	UserCenterDialogClickListener(TakeCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(fragment.getActivity()
						, UserCenterActivity.class
						);
		bundle.putSerializable("iO0G7lo4qjB62qVK", null);
		intent.putExtras(bundle);
		
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
		dialog.dismiss();
	}

}
