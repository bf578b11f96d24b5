/*
 * Shows route information for the current order on a list screen with a back button and no info
 * button. On creation it sends an authenticated GET to the order's driver-order endpoint, and
 * OrderPositionLoadHandler handles the reply, receiving the activity and the URL. While the screen
 * is resumed, a boolean preference is true and an int preference is set to 100; onPause, onStop
 * and onDestroy reset the boolean to false.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;

public class OrderPositionActivity extends BaseOrderActivity {

	final String simpleName = getClass().getSimpleName();
	public Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle("路线信息");
		setContentView(R.layout.activity_order_position);
		initViews();
		// initRouteViews uses backButton and infoButton, so it runs after initViews.
		initRouteViews();

		backButton.setVisibility(View.VISIBLE);
	}

	ListView routeList;

	protected void initRouteViews() {
		backButton.setOnClickListener(new OrderPositionCloseListener(this));

		infoButton.setVisibility(View.INVISIBLE);

		routeList = (ListView) findViewById(R.id.lvOrderPosition);

		// The route is requested once, at creation, using the current order's UUID.
		loadRoute(order.getOrderUUid());
	}

	protected void loadRoute(String driverOrderUuid) {

		AsyncHttpClient httpClient = new AsyncHttpClient();

		// For UUID abc the URL is the base URL plus "/mobile/order/abc/driver-order".
		String url = ApiConfig.getBaseUrl() + "/mobile/order/"
				+ driverOrderUuid + "/driver-order";

		httpClient.addHeader("EVA-ACCESS-TOKEN", getToken());

		httpClient.get(url, new OrderPositionLoadHandler(this, url));
	}

	@Override
	public void onResume() {
		super.onResume();
		// True only between onResume and the next onPause, onStop or onDestroy, each of which
		// writes false.
		PrefsHelper.putBoolean(context, "jrFUhtxmppQ4eGog",
				true);
		PrefsHelper
				.putInt(context, "5rR0OW8g3eT1Ma90", 100);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PrefsHelper.putBoolean(context, "jrFUhtxmppQ4eGog",
				false);
	}

	@Override
	public void onStop() {
		super.onStop();
		PrefsHelper.putBoolean(context, "jrFUhtxmppQ4eGog",
				false);
	}

	@Override
	public void onPause() {
		super.onPause();
		PrefsHelper.putBoolean(context, "jrFUhtxmppQ4eGog",
				false);
	}

}
