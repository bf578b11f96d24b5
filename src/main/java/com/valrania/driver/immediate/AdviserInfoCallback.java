/*
 * Fills the maintenance page's adviser card from the adviser request's JSON reply. It keeps the
 * contact number on the owning MaintenanceFragment and shows the adviser's name and avatar.
 */
package com.valrania.driver.immediate;

import android.util.Log;

import com.valrania.driver.R;

import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.http.HttpCallBack;

/**
 * 保养顾问信息 回调监听器
 * */
class AdviserInfoCallback extends HttpCallBack {
	final MaintenanceFragment owner;

	AdviserInfoCallback(MaintenanceFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onSuccess(String t) {
		try {
			if (!t.isEmpty()) {
				Log.w("S4CarMaintenanceFragmentView", "getAdviserInfo：" + t);

				// getString throws when a key is missing, so a reply without name, contactNumber
				// or avatarLink ends in the catch below, and the phone may already be stored on
				// the fragment by then. An empty body leaves the card as it was.
				JSONObject obj = new JSONObject(t);

				String userName = obj.getString("name");
				owner.adviserPhone = obj.getString("contactNumber");
				String avatarLink = obj.getString("avatarLink");

				owner.userNameView.setText(owner.model.getShop4SName());// 4S店名称

				KJBitmap kjBitmap = new KJBitmap();
				kjBitmap.displayWithErrorBitmap(owner.avatarView, avatarLink,
						R.drawable.user_driver_default);

				owner.userNameView.setText(userName);// 保修顾问名称
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		Log.e("S4CarMaintenanceFragmentView", "getAdviserInfo {onFailure} " + strMsg);
	}
}
