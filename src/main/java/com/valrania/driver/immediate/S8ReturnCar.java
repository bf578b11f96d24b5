/*
 * Return-car step screen. It sets a step label in the title and shows a ReturnCarFragment that
 * carries the order from the launching intent.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;

public class S8ReturnCar extends MainActivity {
	
	private String className = getClass().getSimpleName();
	private Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SDKInitializer.initialize(getApplicationContext());//百度地图in初始化  
		
		// Order type 4 or a waiting cancellation follows the four-step flow, where returning the
		// car is step 2. Every other order is step 6 of 7.
		if (getOrderTypeCode() == 4 || currentOrder.getCancelStatus().equals("CANCEL_WAITING")) {
			this.setTitleText("还车(2/4)");
		} else {
			this.setTitleText("还车(6/7)");
		}
		
	}
	
	@Override
	public void onNavigationDrawerItemSelected(String catalog) {
		// Each drawer selection overwrites currentOrder from the intent.
		currentOrder = (NewOrderModel) getIntent().getSerializableExtra("iO0G7lo4qjB62qVK");
		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		// A fragment already tagged is reused with its original arguments. Only a missing one is
		// created: ValraNia gets the return-car fragment, and any other tag gets a placeholder.
		currentFragment = fragmentManager.findFragmentByTag(catalog);

		if (currentFragment == null) {
			if ("ValraNia".equals(catalog)) {
				currentFragment = new ReturnCarFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("iO0G7lo4qjB62qVK", currentOrder);
				currentFragment.setArguments(bundle);
			} else {
				currentFragment = PlaceholderFragment.newInstance(catalog);
			}
			ft.add(R.id.container, currentFragment, catalog);
		}

		// Hiding the old fragment and showing the current one, instead of replacing it, keeps
		// every added fragment alive in the container.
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
