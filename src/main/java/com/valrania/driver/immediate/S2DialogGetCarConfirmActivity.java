/*
 * Confirms that the driver has picked up the car. It shows the owner's name, with an
 * anonymous-member fallback, and telephone, fills the province and letter spinners from string
 * arrays, and routes clicks on the submit button and the telephone view to one
 * GetCarConfirmClickListener. acceptCar sends the licence plate and trip mileage as JSON in an
 * authenticated PUT to the accept-car endpoint, and GetCarConfirmResponseHandler handles the
 * reply. Every first back key press goes to handleBackPress instead of the default back handling.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;

import org.apache.http.entity.StringEntity;

public class S2DialogGetCarConfirmActivity extends BaseOrderActivity {

	Spinner provinceSpinner;
	Spinner letterSpinner;

	EditText carNoInput;
	EditText drivingRangeInput;
	Button submitButton;

	CheckBox carStateCheck;
	CheckBox cameraModeCheck;

	final String simpleName = getClass().getSimpleName();
	public Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("取车确认");
		setContentView(R.layout.s2_dialog_getcarconfirm);
		this.initConfirmViews();

	}

	private TextView userTypeView;
	private TextView userNameView;
	private TextView telView;

	protected void initConfirmViews() {

		provinceSpinner = (Spinner) findViewById(R.id.spProvince);
		letterSpinner = (Spinner) findViewById(R.id.spAbc);

		carStateCheck = (CheckBox) findViewById(R.id.cbCheckCarInfo1);
		cameraModeCheck = (CheckBox) findViewById(R.id.cbCheckCarInfo2);

		carNoInput = (EditText) findViewById(R.id.etCarNO);
		drivingRangeInput = (EditText) findViewById(R.id.etDrvingRange);
		submitButton = (Button) findViewById(R.id.btnSubArrivalConfirm);

		userNameView = (TextView) findViewById(R.id.tvUserName);
		userTypeView = (TextView) findViewById(R.id.tvUserType);
		telView = (TextView) findViewById(R.id.tvTel);

		// The contact shown here is always labelled as the car owner ("车主").
		userTypeView.setText("车主");
		String customerName = order.getUserName();
		// A null or empty name is shown as "匿名会员" (anonymous member).
		if (StringUtils.isEmpty(customerName)) {
			customerName = "匿名会员";
		}

		userNameView.setText(customerName);
		telView.setText(order.getUserTel());

		String[] provinces = this.getResources().getStringArray(
				R.array.province_arrays);
		String[] tabs = this.getResources()
				.getStringArray(R.array.abc_arrays);

		// Each spinner uses cc_sprinner for its closed view and the platform's simple dropdown
		// item for the open list.
		ArrayAdapter<String> spinnerProvinceAdapter = new ArrayAdapter<String>(
				this, R.layout.cc_sprinner, provinces);
		spinnerProvinceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(spinnerProvinceAdapter);

		ArrayAdapter<String> spinnerTabsAdapter = new ArrayAdapter<String>(
				this, R.layout.cc_sprinner, tabs);
		spinnerTabsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		letterSpinner.setAdapter(spinnerTabsAdapter);

		GetCarConfirmClickListener listener = new GetCarConfirmClickListener(
				this);
		submitButton.setOnClickListener(listener);
		telView.setOnClickListener(listener);
	}

	void acceptCar(String orderUuid, final String licensePlate,
			final int tripMile) {

		// escape backslashes and quotes so the plate cannot break the JSON body
		String plate = licensePlate == null ? null : licensePlate.replace(
				"\\", "\\\\").replace("\"", "\\\"");

		// For plate A12345 and 150 miles the body is {"licensePlate":"A12345","tripMile":150}. A
		// plate a"b is sent as a\"b. tripMile is written as a bare number.
		String json = "{\"licensePlate\":\"" + plate + "\",\"tripMile\":"
				+ tripMile + "}";

		AsyncHttpClient client = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/accept-car/"
				+ orderUuid;

		StringEntity entity;
		try {
			// If the entity cannot be built, the method returns before the button is disabled, so
			// nothing is sent and the button stays usable.
			entity = new StringEntity(json, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Disabled only once the request is about to go out, which blocks a duplicate submit while
		// it is pending.
		submitButton.setEnabled(false);

		client.addHeader("EVA-ACCESS-TOKEN", getToken());

		client.put(context, url, entity, "application/json;charset=UTF-8",
				new GetCarConfirmResponseHandler(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// The event is consumed, so the default back action never closes this screen directly.
			this.handleBackPress();

			return true;
		}

		return super.dispatchKeyEvent(event);
	}

}
