/*
 * Payment step screen. It sets a step label in the title from the order type and cancel state, and
 * shows a payment fragment built from the order and the paid_ok flag in the launching intent.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;

public class S5PayOrder extends MainActivity {

	private String className = getClass().getSimpleName();
	private Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SDKInitializer.initialize(getApplicationContext());//百度地图in初始化  
		
		// Order type 4 or a waiting cancellation follows the four-step flow, where payment is step
		// 3. Every other order is step 4 of 7.
		if (getOrderTypeCode() == 4 || currentOrder.getCancelStatus().equals("CANCEL_WAITING")) {
			this.setTitleText("付款(3/4)");
		} else {
			this.setTitleText("付款(4/7)");
		}
		
	}

	@Override
	public void onNavigationDrawerItemSelected(String catalog) {
		Intent intent = this.getIntent();
		// Each drawer selection overwrites currentOrder with the order from the intent. paid_ok
		// defaults to false when the extra is absent.
		currentOrder = (NewOrderModel) intent.getSerializableExtra("iO0G7lo4qjB62qVK");
		boolean paid_ok = intent.getBooleanExtra("paid_ok", false);
		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		// A fragment already added under this tag is reused with the arguments it was created
		// with. Only a missing tag builds a new fragment: the payment fragment for ValraNia, a
		// placeholder for any other tag.
		currentFragment = fragmentManager.findFragmentByTag(catalog);

		if (currentFragment == null) {
			if ("ValraNia".equals(catalog)) {
				currentFragment = new PayOrderFragment();
				Bundle bundle = new Bundle();
				bundle.putBoolean("paid_ok", paid_ok);
				bundle.putSerializable("iO0G7lo4qjB62qVK", currentOrder);
				currentFragment.setArguments(bundle);
			} else {
				currentFragment = PlaceholderFragment.newInstance(catalog);
			}
			ft.add(R.id.container, currentFragment, catalog);
		}

		// The previous fragment is hidden and the current one shown instead of being replaced, so
		// fragments already added stay alive in the container.
		if (previousFragment != null) {
			ft.hide(previousFragment);
		}
		if (currentFragment.isDetached()) {
			ft.attach(currentFragment);
		}
		ft.show(currentFragment);
		previousFragment = currentFragment;
		ft.commit();
		
	}

	public void closePage() {
		this.finish();
	}
	
}
