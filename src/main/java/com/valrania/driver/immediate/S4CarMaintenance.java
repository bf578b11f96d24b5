/*
 * Maintenance step of an order, built on MainActivity's navigation drawer and fragment container,
 * with a fixed "保养中(3/7)" title (in maintenance, step 3 of 7). Each drawer selection reads the
 * order from the intent, then looks up the fragment tagged with the selected title or creates one:
 * a MaintenanceFragment for one title, a placeholder otherwise. It hides the previous fragment and
 * shows the selected one, so fragments created earlier keep their state.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.SDKInitializer;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;

public class S4CarMaintenance extends MainActivity {

	private String simpleName = getClass().getSimpleName();
	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		SDKInitializer.initialize(getApplicationContext());

		// The title is the same for every order type.
		setTitleText("保养中(3/7)");
	}

	@Override
	public void onNavigationDrawerItemSelected(String title) {

		currentOrder = (NewOrderModel) getIntent().getSerializableExtra(
				"iO0G7lo4qjB62qVK");

		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Tag lookup makes each title's fragment a single instance that later selections reuse.
		currentFragment = fragmentManager.findFragmentByTag(title);

		if (currentFragment == null) {

			if ("ValraNia".equals(title) == true) {
				// Only "ValraNia" gets the maintenance fragment, with the order in its arguments.
				currentFragment = new MaintenanceFragment();
				Bundle args = new Bundle();
				args.putSerializable("iO0G7lo4qjB62qVK", currentOrder);
				currentFragment.setArguments(args);
			} else {

				// Any other title gets a placeholder built from the title alone, without the
				// order.
				currentFragment = MainActivity.PlaceholderFragment
						.newInstance(title);
			}

			transaction.add(R.id.container, currentFragment, title);
		}

		// The previous fragment is hidden, not removed, so switching back restores it.
		if (previousFragment != null) {
			transaction.hide(previousFragment);
		}

		// A detached fragment is reattached before show() can display it.
		if (currentFragment.isDetached()) {
			transaction.attach(currentFragment);
		}

		transaction.show(currentFragment);

		previousFragment = currentFragment;

		transaction.commit();
	}

	public void closeActivity() {
		finish();
	}

}
