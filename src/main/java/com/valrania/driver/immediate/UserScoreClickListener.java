/*
 * Dispatches taps on the rating screen's buttons. Confirm submits the rating, suggest opens
 * SuggestionActivity for the order, and share opens the fragment's share panel.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrania.driver.R;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

//评价界面按钮
class UserScoreClickListener implements View.OnClickListener {
	final UserScoreFragment fragment;
	
	UserScoreClickListener(UserScoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			// The bar moves in whole steps, so the cast drops no fraction; an untouched bar
			// submits 0.
			int level = (int) fragment.ratingBar.getRating();
			fragment.submitEvaluation(level);				
			break;
			
		case R.id.btnSuggest:
			// A second suggestion for the same order is refused by comparing its id with the order
			// id stored under this key.
			if (PrefsHelper.getString(fragment.context,"XGve7EUAaAqpScAO").equals(fragment.model.getOrderUUid())){
				DialogUtil.showToast(fragment.getActivity(), "抱歉，您已提交过意见反馈！");
			}else {
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), SuggestionActivity.class);						
				Bundle bundle = new Bundle();
				// SuggestionActivity gets the order id under the key orderUUid.
				bundle.putString ("orderUUid", fragment.model.getOrderUUid());
				intent.putExtras(bundle);								
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
				fragment.startActivity(intent);		
			}
			break;
			
		case R.id.btnShare:
			fragment.shareHelper.openShare();
			break;
			
		default:
			break;
		}

	}
}
