/*
 * Lists new orders kept in the local KJDB database, first deleting any that are older than 180000
 * ms (three minutes), and finishes itself once none remain. A java.util.Timer runs an
 * OrderRefreshTask every second, and reloadOrders prunes and requeries with the same rules.
 * acceptOrder takes the stored copy of the chosen order, makes it the current order and sends an
 * authenticated PUT to the accept-order endpoint, with AcceptOrderHandler handling the reply.
 * showOrderOkDialog shows a confirmation that only its own button can close. calcDistanceText
 * gives the distance from the coordinates stored in preferences to an order's pickup point.
 */
package com.valrania.driver.immediate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.bll.NewOrdersListAdapter;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.BaseOrderActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.kymjs.kjframe.KJDB;

public class NewOrdersActivity extends BaseOrderActivity {

	static final String TAG = NewOrdersActivity.class.getSimpleName();

	Timer refreshTimer = new Timer();
	/**
	 * A TimerTask instance can be scheduled only once, so onCreate is the only place this one is
	 * scheduled.
	 */
	TimerTask refreshTask = new OrderRefreshTask(this);

	/**
	 * Built while the activity is being constructed on the main thread, so the handler posts to
	 * the UI thread.
	 */
	final Handler handler = new RefreshHandler(this);

	KJDB database;
	List<NewOrderModel> orders;
	NewOrdersListAdapter adapter;
	ListView ordersList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK is initialized before the layout is inflated and before DistanceUtil is
		// used in calcDistanceText.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_new_orders);
		ordersList = (ListView) findViewById(R.id.lvOrdersList);
		// Must run after ordersList is found because it sets the list's adapter; it may finish the
		// activity straight away when no orders remain.
		loadOrders(true);
		// First run after 1000 ms, then every 1000 ms until onDestroy cancels the timer.
		refreshTimer.schedule(refreshTask, 1000, 1000);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PrefsHelper.putBoolean(this, "UTIILM7DGxqbyRjZ", false);
	}

	/**
	 * 从数据库读取更新订单信息
	 */
	private void loadOrders(boolean isInit) {
		database = KJDB.create(this, true);
		long now = (new Date()).getTime();
		// With now = 1000000 the filter reads "orderStatus=='NEW' and
		// 1000000-createLongTime>180000". It deletes NEW orders created more than three minutes
		// earlier, measured in the same milliseconds as Date.getTime.
		database.deleteByWhere(NewOrderModel.class, "orderStatus=='NEW'" + " and " + now + "-createLongTime" + ">" + 180000);
		orders = database.findAllByWhere(NewOrderModel.class, "orderStatus=='NEW'");
		if (orders != null && orders.size() > 0) {
			Log.e(TAG, orders.get(0).getOrderStatus()+"loadNewOrderData called." + orders.size());
			adapter = new NewOrdersListAdapter(this, orders);
			ordersList.setAdapter(adapter);
		} else {
			this.finish();
		}
	}

	/**
	 * Relies on database having been set by loadOrders. It updates the existing adapter in place
	 * instead of creating a new one, and finishes the screen when the pruned list is empty.
	 */
	final void reloadOrders() {
		long now = (new Date()).getTime();
		database.deleteByWhere(NewOrderModel.class, "orderStatus=='NEW'" + " and " + now + "-createLongTime" + ">" + 180000);
		orders = database.findAllByWhere(NewOrderModel.class, "orderStatus=='NEW'");
		if (orders != null && orders.size() > 0) {
			Log.e(TAG, "所有的订单 all != null && all.size() > 0 || " + orders.size());
			if (adapter != null) {
				adapter.setOrders(orders);
			}
		} else {
			this.finish();
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the timer, drops pending handler messages with what == 1, and nulls the field so
		// that this block runs only once.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			handler.removeMessages(1);
			refreshTimer = null;
		}
		super.onDestroy();
	}

	/****************************************
	 * Accept an order by given order's UUID
	 ****************************************/
	public void acceptOrder(NewOrderModel pickOrder, View acceptBt) {

		if (pickOrder == null) {
			DialogUtil.showToast(this, "抱歉！订单数据为空了。");
			return;
		}

		KJDB database = KJDB.create(this, true);
		// quotes are doubled so the UUID cannot break out of the SQL literal
		List<NewOrderModel> ds = database.findAllByWhere(NewOrderModel.class, "orderUUid='"
				+ String.valueOf(pickOrder.getOrderUUid()).replace("'", "''") + "'");

		// An order missing from the database, for example one already pruned after three minutes,
		// counts as expired.
		if (ds == null || ds.size() <= 0) {
			DialogUtil.showToast(this, "抱歉，订单已过期！");
			return;
		}

		final NewOrderModel acceptedOrder = ds.get(0);

		// The stored copy found by UUID becomes the current order, not the object that was passed
		// in.
		this.setOrder(acceptedOrder);

		this.showLoading();

		// Disabled before the request is sent, so a second tap cannot send another accept.
		acceptBt.setEnabled(false);

		AsyncHttpClient client = new AsyncHttpClient();

		String url = ApiConfig.getBaseUrl() + "/mobile/driver/accept-order/"
				+ pickOrder.getOrderUUid();

		client.addHeader("EVA-ACCESS-TOKEN", getToken());

		client.put(url, new AcceptOrderHandler(this, acceptBt, pickOrder,
				database));
	}

	/**
	 * 弹出接车成功对话框
	 * 
	 */
	final void showOrderOkDialog() {

		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Outside touches and the back key cannot dismiss the dialog; key events go to
		// DialogKeyListener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogKeyListener(this));

		dialog.show();

		Window window = dialog.getWindow();
		// The custom layout is set after show(), and its views are looked up through the window.
		window.setContentView(R.layout.dialog_order_ok);

		TextView tvInfo1 = (TextView) window.findViewById(R.id.tvInfo1);// 文字

		tvInfo1.setText(Html
				.fromHtml("预约完毕<br/>预约项目可以在<br/><font color='#5095ac'>我的页面>我的订单</font> 中确认"));

		Button btnOk = (Button) window.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new NewOrdersCloseListener(this));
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
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	public String calcDistanceText(NewOrderModel o) {
		// A null order gives an empty string.
		if (o == null)
			return "";

		String latStr = PrefsHelper.getString(this,
				"OjtWFKCd4lOyxLKR");
		String lngStr = PrefsHelper.getString(this,
				"FRTY567526GoFyK");

		// The driver's own position comes from two preference strings parsed as doubles.
		LatLng myLatLng = new LatLng(Double.valueOf(latStr),
				Double.valueOf(lngStr));
		LatLng pickupLatLng = new LatLng(o.getUserLatitude(),
				o.getUserLongitude());

		double meters = 0;
		String distanceText = "";

		try {
			// The distance is in metres and is truncated by the int cast, so 1234.9 is formatted
			// as 1234. If this throws, the empty string is returned.
			meters = DistanceUtil.getDistance(pickupLatLng, myLatLng);
			distanceText = CommonUtil.formatDistanceChinese((int) meters);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return distanceText;
	}
}
