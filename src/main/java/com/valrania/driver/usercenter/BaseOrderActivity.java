/*
 * Base activity for order screens. It reads the order passed in the launching intent, sets up the
 * shared title bar, and offers helpers that subclasses call: a loading dialog shown and hidden
 * around requests, a network check, PUT and GET calls on an order that send the stored token and
 * pass the reply to a response handler, a driving route search, spoken prompts and a double-press
 * exit. The order field is shared state: onCreate sets it, setOrder can replace it, and
 * getServiceCode reads it. Call initViews only after the layout holding the title bar views is in
 * place.
 */
package com.valrania.driver.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseOrderActivity extends Activity {

	/**
	 * Simple name of the runtime subclass, used as the log tag here and by handlers that read it.
	 */
	final String tag = getClass().getSimpleName();

	public TextView titleView;
	/**
	 * Default title text, used by initViews unless setPageTitle runs before it.
	 */
	private String title = "ValraNia";
	// 订单
	public NewOrderModel order;

	/**
	 * Built lazily by showLoading and set back to null by hideLoading, so each show after a hide
	 * builds a fresh dialog.
	 */
	Dialog loadingDialog = null;

	/**
	 * Kept so the next planDrivingRoute call can destroy the previous search before starting a new
	 * one.
	 */
	public RoutePlanSearch routeSearch;
	public DrivingRoutePlanOption drivingOption;
	/**
	 * 上次点击回退按钮的时间
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		PrefsHelper.getString(this, "h9pvpecnK778QGSB");
		PrefsHelper.getInt(this, "OZW4iVOg11U22NXY");
		PrefsHelper.getString(this, "AHHF7T8O21NTyLmR");

		// The order arrives as a Serializable extra and is null when the intent carries none;
		// getServiceCode then falls back to 1.
		order = (NewOrderModel) getIntent().getSerializableExtra("iO0G7lo4qjB62qVK");

	}

	/**
	 * Combines the order's order type and service type into a numeric code through OrderParser,
	 * and returns 1 when there is no order.
	 */
	public int getServiceCode() {
		if (order != null) {
			return OrderParser.getOrderTypeCode(order.getOrderType(), order.getServiceType());
		} else {
			return 1;
		}
	}

	/**
	 * Speaks only when the stored flag read through getBooleanOrTrue is true, and the TTS only
	 * after its licence check (auth) succeeds.
	 */
	public void speak(String text) {
		boolean trueOrFalse = PrefsHelper.getBooleanOrTrue(getApplicationContext(), "Mo6Gc5dDZzvaD2LO");

		if (trueOrFalse) {
			// Each call configures the shared synthesizer instance again: its context, its app id
			// and key pair, and then, after authorization passes, the female speaker and engine
			// init in MIX mode.
			SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();
			speechSynthesizer.setContext(this);

			speechSynthesizer.setAppId("YOUR_TTS_APP_ID");

			speechSynthesizer.setApiKey("YOUR_TTS_API_KEY", "YOUR_TTS_SECRET_KEY");
			// 验证授权
			if (speechSynthesizer.auth(TtsMode.MIX).isSuccess()) {
				speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, SpeechSynthesizer.SPEAKER_FEMALE);
				speechSynthesizer.initTts(TtsMode.MIX);
			}
			speechSynthesizer.speak(text);
		}
	}

	/**
	 * Only stores the text. It reaches the screen when initViews runs, so call this method before
	 * initViews.
	 */
	public void setPageTitle(String title) {
		this.title = title;
	}

	public void setOrder(NewOrderModel order) {
		this.order = order;
	}

	public NewOrderModel getOrder() {
		return this.order;
	}

	/**
	 * Optional in a layout: initViews attaches its listener only when the view is found.
	 */
	public ImageButton infoButton;
	// 标题栏
	public ImageButton backButton;

	/**
	 * Hides the back button, applies the stored title and binds an OrderPositionClickListener to
	 * the info button when one exists. The back button and title views must exist, or the calls on
	 * them throw a NullPointerException.
	 */
	public void initViews() {
		infoButton = (ImageButton) findViewById(R.id.ibtnInfo);
		backButton = (ImageButton) findViewById(R.id.ibtnBack);
		backButton.setVisibility(View.INVISIBLE);
		titleView = (TextView) findViewById(R.id.tvBackTitle);
		titleView.setText(title);

		if (infoButton != null) {
			infoButton.setOnClickListener(new OrderPositionClickListener(this));
		}

	}

	/**
	 * The stored access token that putOrder and queryOrderStatus send in the EVA-ACCESS-TOKEN
	 * header.
	 */
	public String getToken() {
		return PrefsHelper.getString(getApplicationContext(), "Os3J2PuS4WCQQlvqj");
	}

	/**
	 * Shows a toast only when offline, so callers can stop on false without showing their own
	 * message.
	 */
	public boolean checkNetwork() {
		boolean result = CommonUtil.isNetworkConnected(getApplicationContext());

		if (!result) {
			DialogUtil.showToast(getApplicationContext(), "请检查您的网络");
		}

		return result;
	}

	public String getStoredValue() {
		return PrefsHelper.getString(getApplicationContext(), "W4wM5Ya8vQ6Xd0hZz");
	}

	/**
	 * Sends an asynchronous PUT with a new client on each call and returns at once. For example,
	 * uuid "abc" and urlAtion "start" give base URL + /mobile/order/abc/start.
	 * StatusUpdateResponseHandler gets this activity, clazz and context to act on the reply.
	 */
	public void putOrder(Context context, Class<?> clazz, String uuid, String urlAtion) {
		AsyncHttpClient client = new AsyncHttpClient();

		String getUrl = ApiConfig.getBaseUrl() + "/mobile/order/" + uuid + "/" + urlAtion;

		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		client.put(getUrl, new StatusUpdateResponseHandler(this, clazz, context));

	}

	/**
	 * Sends an asynchronous GET to base URL + /mobile/order/{uuid}/status, and passes the expected
	 * status and context to OrderStatusResponseHandler.
	 */
	public void queryOrderStatus(Context context, String uuid, AppEnum.OrderStatus status) {
		AsyncHttpClient client = new AsyncHttpClient();

		String getUrl = ApiConfig.getBaseUrl() + "/mobile/order/" + uuid + "/status";

		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		client.get(getUrl, new OrderStatusResponseHandler(this, status, context));

	}

	/**
	 * 得到自定义的progressDialog
	 */
	private Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.cl_dialog_loading, null);// 得到加载view
		// The dialog's content is the dialog_view layout found inside the inflated view, and that
		// layout fills the dialog.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading1);

		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * Reuses the dialog while it exists, so repeated calls before hideLoading show the same
	 * dialog.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(this, "正在加载中....");
		}
		loadingDialog.show();
	}

	/**
	 * Does nothing when no dialog exists. Clearing the field makes the next showLoading build a
	 * new dialog.
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	protected void onProgressUpdate(int downloadProcess, int downloadSize) {
		// 空实现，由子类按需覆盖
	}

	/**
	 * With a null destination it only logs a warning. Otherwise it builds a new search from the
	 * two points with the shortest-distance policy, and the result arrives asynchronously at
	 * RoutePlanResultListener.
	 */
	public void planDrivingRoute(final LatLng fromPosition, final LatLng toPosition) {
		if (toPosition == null) {
			Log.w(tag, "naviDistanceKm  toPosition==null ");
		} else {
			// 重新开始搜索，先释放上一次的
			if (routeSearch != null)
				routeSearch.destroy();
			routeSearch = RoutePlanSearch.newInstance();
			drivingOption = new DrivingRoutePlanOption();
			drivingOption.from(PlanNode.withLocation(fromPosition));
			drivingOption.to(PlanNode.withLocation(toPosition));
			drivingOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);// 距离最短
			routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
			routeSearch.drivingSearch(drivingOption);
		}
	}

	/**
	 * A press more than 2000 ms after the previous one shows a toast and records the time. The
	 * first press always does this, because lastBackPressTime starts at 0. A press within 2000 ms
	 * exits. For example, presses at 10000 and 11500 differ by 1500, so the second exits; presses
	 * at 10000 and 12500 differ by 2500, so the second only shows the toast again.
	 */
	protected void handleBackPress() {
		long backPressTime = System.currentTimeMillis();

		if ((backPressTime - lastBackPressTime) > 2000) {
			DialogUtil.showToast(getApplicationContext(), "再按一次退出");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// 启动一个Intent.选择HOME
			Intent i = new Intent(Intent.ACTION_MAIN);
			// The home screen is launched first, so the user lands on the launcher while the
			// process is ended.
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call, so the analytics session for this screen closes.
		MobclickAgent.onPause(this);
	}

}
