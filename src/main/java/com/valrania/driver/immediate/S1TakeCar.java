/*
 * First "take car" step of an order, built on MainActivity's navigation drawer and fragment
 * container. The title shows step 1 of 4 when the order type code is 4, and step 1 of 7 otherwise.
 * Each drawer selection reads the order from the intent, and then finds a fragment by its title
 * tag or creates one. It hides the previously shown fragment and shows the selected one, so
 * fragments keep their state between selections.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;

public class S1TakeCar extends MainActivity {

	private String simpleName = getClass().getSimpleName();
	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		SDKInitializer.initialize(getApplicationContext());

		// Example: type code 4 gives "取车(1/4)"; any other code gives "取车(1/7)".
		if (this.getOrderTypeCode() == 4) {
			setTitleText("取车(1/4)");
		} else {
			setTitleText("取车(1/7)");
		}
	}

	@Override
	public void onNavigationDrawerItemSelected(String title) {

		// The order is read from the intent on every selection, so currentOrder is set before any
		// fragment is built.
		currentOrder = (NewOrderModel) getIntent().getSerializableExtra(
				"iO0G7lo4qjB62qVK");

		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Looking up by tag means each title's fragment is created at most once and reused
		// afterwards.
		currentFragment = fragmentManager.findFragmentByTag(title);

		if (currentFragment == null) {

			if ("ValraNia".equals(title) == true) {
				currentFragment = new TakeCarFragment();
				Bundle args = new Bundle();
				args.putSerializable("iO0G7lo4qjB62qVK", currentOrder);
				currentFragment.setArguments(args);
			} else {

				currentFragment = MainActivity.PlaceholderFragment
						.newInstance(title);
			}

			// Only the "ValraNia" item gets the take-car fragment. Every other title gets a
			// placeholder.
			transaction.add(R.id.container, currentFragment, title);
		}

		// The previous fragment is hidden rather than removed, so its views and state survive.
		if (previousFragment != null) {
			transaction.hide(previousFragment);
		}

		// A detached fragment must be attached again before it can be shown.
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
