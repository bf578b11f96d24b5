/*
 * Shows the detail of one accepted order. onCreate reads the order uuid from the "orderUuid"
 * extra, and initViews binds the payment, date, number and list views and then loads the detail
 * right away. loadOrderDetail sends a GET to /mobile/order/{uuid}/driver-order with the access
 * token header and gives the reply to OrderDetailResponseHandler together with the URL. The
 * adapter field is created when the activity object is constructed.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.bll.CategoryAdapter;
import com.valrania.driver.util.ApiConfig;

public class MyOrderDetailActivity extends BaseActivity {
	final String className = this.getClass().getSimpleName();
	public Context context = this;
	private String orderUuid;
	TextView paymentText;
	TextView orderDateText;
	TextView orderSnText;
	ListView orderInfoList;
	/**
	 * A field initializer runs during construction, before onCreate, so the adapter gets the
	 * activity before any view exists.
	 */
	CategoryAdapter orderLoader = new SettingTitleAdapter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// If the extra is missing, this is null and StringBuilder appends the text "null" into the
		// URL path.
		orderUuid = intent.getStringExtra("orderUuid");

		setContentView(R.layout.activity_myorderdetail);

		// 标题栏
		initTitleBar("接单明细");

		// 业务逻辑初始
		initViews();
	}

	protected void initViews() {
		paymentText = (TextView) findViewById(R.id.tvPayment);
		orderDateText = (TextView) findViewById(R.id.tvOrderDate);
		orderSnText = (TextView) findViewById(R.id.tvOrderSn);
		orderInfoList = (ListView) findViewById(R.id.lvOrderInfoList);

		// Called after every view has been looked up.
		loadOrderDetail(orderUuid);
	}

	protected void loadOrderDetail(String orderUuid) {
		// 显示加载进度条
		showLoading();
		// NetClient客户端
		AsyncHttpClient client = new AsyncHttpClient();
		// 请求URL
		String url = new StringBuilder()
				.append(ApiConfig.getBaseUrl())
				.append("/mobile/order/")
				.append(orderUuid)
				.append("/driver-order").toString();

		//添加头部信息
		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		// Unlike the other screens, there is no network check before this request, and the uuid is
		// placed in the path without URL encoding.
		client.get(url, new OrderDetailResponseHandler(this, url));
	}
}
