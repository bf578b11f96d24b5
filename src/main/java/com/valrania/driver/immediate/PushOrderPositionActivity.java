/*
 * Shows the address-change screen for the current order. A previously saved address from
 * preferences fills the first address view, and then an authenticated GET to the order's
 * driver-order endpoint is handed to PushBackAddressHandler together with the URL. It keeps the
 * same lifecycle preference writes as the route screen: a boolean set true and an int set to 100
 * in onResume, and the boolean set false again in onPause, onStop and onDestroy.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;

public class PushOrderPositionActivity extends BaseOrderActivity {

	final String simpleName = getClass().getSimpleName();
	public Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageTitle("更改地址");
		setContentView(R.layout.activity_pushorder_position);
		initViews();
		// initAddressViews uses backButton and infoButton, so it must follow initViews.
		initAddressViews();

		backButton.setVisibility(View.VISIBLE);
	}

	protected void initAddressViews() {
		backButton.setOnClickListener(new PushOrderPositionCloseListener(this));
		infoButton.setVisibility(View.INVISIBLE);

		address1View = (TextView) findViewById(R.id.tvAddress1);
		address2View = (TextView) findViewById(R.id.tvAddress2);

		savedAddress = PrefsHelper.getString(this,
				"sd0luy0Zfsdfsdfsf");

		// A null or empty saved address leaves the view's layout text unchanged.
		if (StringUtils.isEmpty(savedAddress) == false) {
			address1View.setText(savedAddress);
		}

		// The request is sent after the saved address is shown, so the saved text is visible while
		// the reply is pending.
		loadDriverOrder(order.getOrderUUid());
	}

	protected void loadDriverOrder(String driverOrderUuid) {

		AsyncHttpClient httpClient = new AsyncHttpClient();

		String url = ApiConfig.getBaseUrl() + "/mobile/order/"
				+ driverOrderUuid + "/driver-order";

		httpClient.addHeader("EVA-ACCESS-TOKEN", getToken());

		httpClient.get(url, new PushBackAddressHandler(this, url));
	}

	TextView address1View;
	TextView address2View;

	String savedAddress;

	@Override
	public void onResume() {
		super.onResume();

		// Cleared again by onPause, onStop and onDestroy, so it is true only while this screen is
		// resumed.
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
