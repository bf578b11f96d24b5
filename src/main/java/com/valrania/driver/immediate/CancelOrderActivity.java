/*
 * Shows a driver that the car owner has cancelled an order, and either asks them to start
 * returning the car or only informs them, depending on the boolean intent extra cancel_waiting.
 * initCancelViews builds the message from the order's service type and shows exactly one of the
 * two buttons, which share one CancelOrderClickListener. returnOrder sends an authenticated PUT to
 * the order's RETURN endpoint and leaves the reply to ReturnCarResponseHandler. The back key is
 * intercepted so that a quick double press goes to the home screen and ends the process.
 */
package com.valrania.driver.immediate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.OrderParser;

public class CancelOrderActivity extends BaseOrderActivity {

	private static final String TAG = CancelOrderActivity.class.getSimpleName();

	private Button okButton;
	private Button cancelButton;
	/**
	 * Stays false unless the launching intent carries cancel_waiting=true, which selects the
	 * return-the-car variant of the screen.
	 */
	boolean cancelWaiting = false;// 是否是取消接车

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_order);
		this.initCancelViews();
	}

	private TextView messageView;

	protected void initCancelViews() {

		messageView = (TextView) findViewById(R.id.tvMessage);

		cancelButton = (Button) findViewById(R.id.btnCancel);
		okButton = (Button) findViewById(R.id.btnOk);

		Intent intent = getIntent();
		if (intent != null) {
			cancelWaiting = intent.getBooleanExtra("cancel_waiting", false);
		}

		int stc = OrderParser.getOrderTypeCode(order.getOrderType(),
				order.getServiceType());
		if (cancelWaiting == true) {// 取消接车
			okButton.setText("开始还车");

			String messagePre = "您的" + OrderParser.getServiceTypeName(stc)
					+ "订单已被车主取消，请还车至车主。";
			messageView.setText(messagePre);

			// Only the "start returning the car" button is shown here; the plain-notice branch
			// below shows only the cancel button.
			okButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);

		} else {

			String messagePre = "您的" + OrderParser.getServiceTypeName(stc)
					+ "订单已被车主取消。";
			messageView.setText(messagePre);

			okButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}

		// One listener object receives the clicks of both buttons.
		CancelOrderClickListener listener = new CancelOrderClickListener(this);
		okButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}

	public void returnOrder(NewOrderModel cancelOrder) {

		// A null or empty UUID stops here with a toast, and no request is made.
		if (cancelOrder.getOrderUUid() == null
				|| StringUtils.isEmpty(cancelOrder.getOrderUUid())) {
			DialogUtil.showToast(this, "抱歉，没有订单数据。");
			return;
		}

		AsyncHttpClient client = new AsyncHttpClient();

		// For UUID abc the URL is the base URL plus "/mobile/order/abc/RETURN"; the PUT carries no
		// body.
		String url = ApiConfig.getBaseUrl() + "/mobile/order/"
				+ cancelOrder.getOrderUUid() + "/RETURN";

		client.addHeader("EVA-ACCESS-TOKEN", getToken());

		client.put(url, new ReturnCarResponseHandler(this, cancelOrder));
	}

	/**
	 * 拦截系统back事件，跳转至桌面
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// lastBackPressTime starts at 0, so the first press always shows the toast. A second
			// press 1500 ms later leaves the app, while one 2500 ms later only shows the toast
			// again and restarts the two-second window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				DialogUtil.showToast(getApplicationContext(), "再按一次退出");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 跳转至桌面
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(home);
				Process.killProcess(Process.myPid());
				System.exit(0);
			}
			// Consuming the first back press keeps the default back handling from closing the
			// screen.
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
}
