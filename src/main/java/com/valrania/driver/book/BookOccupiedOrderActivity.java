/*
 * Shows a booked maintenance order to the driver and lets the driver start it. On create, the
 * inherited order's id is used to fetch the driver order details, and DriverOrderResponseHandler
 * fills the car, owner, time and address views. The confirm button sends a PUT that marks the
 * order occupied; PutOrderResponseHandler then calls loadOrderInfo, and OrderInfoResponseHandler
 * opens the take-car screen through openTakeCar when the order is a booking. The handlers reach
 * back into this activity's package-visible views, logTag, context and ownerPhone fields, and
 * every request carries the access token in the EVA-ACCESS-TOKEN header.
 */
package com.valrania.driver.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.control.RoundAngleImageView;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;

public class BookOccupiedOrderActivity extends BaseOrderActivity {

	/**
	 * 车主的头像
	 */
	RoundAngleImageView faceImage;
	/**
	 * 车的照片
	 */
	RoundAngleImageView carPhoto;
	/**
	 * 品牌和车型信息
	 */
	TextView carInfoText;
	/**
	 * 预约日期
	 */
	TextView bookingDateText;
	/**
	 * 预约时间
	 */
	TextView bookingTimeText;
	/**
	 * 用户名
	 */
	TextView userNameText;
	/**
	 * 打电话的按钮
	 */
	private ImageButton telButton;
	/**
	 * 用户的电话
	 */
	String ownerPhone;

	/** 操作按钮 */
	private Button confirmButton;

	/**
	 * Filled later by DriverOrderResponseHandler with the pickup, maintenance and return rows.
	 */
	ListView positionList;

	final String logTag = getClass().getSimpleName();
	/**
	 * Passed to the response handlers, which use it for adapters and session handling.
	 */
	public Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("已预约保养服务");
		setContentView(R.layout.activity_book_occupied_order);

		// The base views, such as backButton and infoButton, are set up first, because
		// initBookingViews uses them.
		initViews();

		initBookingViews();

		backButton.setVisibility(View.VISIBLE);
	}

	protected void initBookingViews() {

		backButton.setOnClickListener(new FinishClickListener(this));

		faceImage = (RoundAngleImageView) findViewById(R.id.ivFace);
		carPhoto = (RoundAngleImageView) findViewById(R.id.ivCarPhoto);
		carInfoText = (TextView) findViewById(R.id.tvCarInfo);
		bookingDateText = (TextView) findViewById(R.id.tvBookingDate);
		bookingTimeText = (TextView) findViewById(R.id.tvBookingTime);
		userNameText = (TextView) findViewById(R.id.tvUserName);

		telButton = (ImageButton) findViewById(R.id.ibtnTel);

		confirmButton = (Button) findViewById(R.id.btnConfirm);
		confirmButton.setText("出发");

		infoButton.setVisibility(View.INVISIBLE);
		// 显示地址的列表
		positionList = (ListView) findViewById(R.id.lvOrderPosition);
		// 加载订单信息
		loadDriverOrder(order.getOrderUUid());

		// 确认按钮.
		confirmButton.setOnClickListener(new ConfirmClickListener(this));

		// This is an initial value only; once the driver order response arrives, its ownerPhone
		// replaces it.
		this.ownerPhone = this.order.getUserTel();
		// 拨打电话的事件
		telButton.setOnClickListener(new TelClickListener(this));

	}

	public void markOccupied() {
		AsyncHttpClient client = new AsyncHttpClient();
		String orderUuid = order.getOrderUUid();
		// The trailing OCCUPIED path segment names the status being set for this order.
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderUuid + "/OCCUPIED";
		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		client.put(url, new PutOrderResponseHandler(this, url, orderUuid));
	}

	public void loadOrderInfo(String orderUuid) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/order-info/" + orderUuid;
		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		client.get(context, url, null, "application/json;charset=UTF-8",
				new OrderInfoResponseHandler(this, url));
	}

	/**
	 * Starts S1TakeCar with the order stored under a fixed extra key, then closes this screen. Any
	 * exception here is only printed, leaving the current screen open.
	 */
	protected void openTakeCar(NewOrderModel bookedOrder) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, S1TakeCar.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("iO0G7lo4qjB62qVK", bookedOrder);
			intent.putExtras(bundle);
			// NEW_TASK is set on the intent before startActivity is called.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);

			finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void loadDriverOrder(String orderUuid) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderUuid
				+ "/driver-order";
		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		client.get(url, new DriverOrderResponseHandler(this, url));
	}

}
