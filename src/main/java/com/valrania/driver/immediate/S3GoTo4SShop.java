/*
 * Delivery step of an order, built on MainActivity's navigation drawer and fragment container,
 * with a fixed "送车(2/7)" title. Each drawer selection reads the order from the intent, then finds
 * a fragment by its title tag or creates one: a PickupFragment carrying the order for the
 * "ValraNia" title, a placeholder for any other title. The previous fragment is hidden and the
 * selected one is shown, so created fragments are reused.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;

public class S3GoTo4SShop extends MainActivity {

	private String simpleName = getClass().getSimpleName();
	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		SDKInitializer.initialize(getApplicationContext());

		// Unlike the take-car step, the title does not depend on the order type.
		setTitleText("送车(2/7)");
	}

	@Override
	public void onNavigationDrawerItemSelected(String title) {

		currentOrder = (NewOrderModel) getIntent().getSerializableExtra(
				"iO0G7lo4qjB62qVK");

		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// A fragment found by tag is reused, so the order is put into its arguments only when it
		// is first created.
		currentFragment = fragmentManager.findFragmentByTag(title);

		if (currentFragment == null) {

			if ("ValraNia".equals(title) == true) {
				currentFragment = new PickupFragment();
				Bundle args = new Bundle();
				args.putSerializable("iO0G7lo4qjB62qVK", currentOrder);
				currentFragment.setArguments(args);
			} else {

				currentFragment = MainActivity.PlaceholderFragment
						.newInstance(title);
			}

			transaction.add(R.id.container, currentFragment, title);
		}

		// Hiding instead of removing keeps the earlier fragment's state.
		if (previousFragment != null) {
			transaction.hide(previousFragment);
		}

		// A detached fragment is attached again before being shown.
		if (currentFragment.isDetached()) {
			transaction.attach(currentFragment);
		}

		transaction.show(currentFragment);

		previousFragment = currentFragment;

		transaction.commit();

	}

	public void closeActivity() {
		this.finish();
	}

}
