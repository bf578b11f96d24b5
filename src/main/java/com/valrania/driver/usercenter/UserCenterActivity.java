/*
 * Runs the driver's main screen, where a left drawer swaps pages in one container and other
 * screens can adjust the top bar's title, logo and info button. On creation it reads the launch
 * intent's action string and serialized order and may open the step screen that matches the
 * order's status; each resume refreshes driver info and may show a cancellation dialog. A step
 * screen opens only if the status has moved past the one saved in preferences, or if its page
 * number differs from the stored one; the local database copy is updated first. Each network call
 * builds its own AsyncHttpClient with the preference-held token header and passes this activity to
 * a separate response handler.
 */
package com.valrania.driver.usercenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.fragment.LeftDrawerFragment;
import com.valrania.driver.immediate.OnOffFragment;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.immediate.S3GoTo4SShop;
import com.valrania.driver.immediate.S4CarMaintenance;
import com.valrania.driver.immediate.S5PayOrder;
import com.valrania.driver.immediate.S8ReturnCar;
import com.valrania.driver.immediate.S9UserScore;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import java.util.List;

import org.apache.http.entity.StringEntity;
import org.kymjs.kjframe.KJDB;

/**
 * Implements both callback interfaces so the drawer reports selections here and fragments push
 * driver info, which reaches both the drawer and the on/off page.
 */
public class UserCenterActivity extends FragmentActivity implements
		BaseFragment.UiUpdateCallbacks, LeftDrawerFragment.NavigationDrawerCallbacks {

	LeftDrawerFragment leftDrawer;

	/**
	 * Fragment chosen by the latest drawer selection; updateOnOffUi casts it.
	 */
	private Fragment currentFragment;
	/**
	 * Fragment hidden by the next selection's transaction; right after each commit it equals
	 * currentFragment.
	 */
	private Fragment previousFragment;

	/**
	 * These gate the two cancellation dialogs opened from onResume; both start enabled, and the
	 * dialog listeners receive this activity.
	 */
	boolean cancelAlertEnabled = true;
	boolean cancelWaitingAlertEnabled = true;

	/**
	 * Starts as the activity title set in onCreate and afterwards holds the title of the latest
	 * drawer selection.
	 */
	private CharSequence pageTitle;

	String TAG = "UserCenterActivity";

	Context context = this;

	private TextView titleText;
	private ImageView titleImage;
	LinearLayout topBox;
	public ImageButton menuButton;
	public ImageButton infoButton;
	/**
	 * Milliseconds of the last back press that showed the exit toast; starting at 0 makes the
	 * first press show the toast.
	 */
	private long lastBackPressTime = 0;

	private String orderId = "";
	/**
	 * Order given by the most recent setTopBar call.
	 */
	public NewOrderModel currentOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the fragment and view lookups below, which search it.
		setContentView(R.layout.activity_usercenter);

		leftDrawer = (LeftDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.left_drawer);
		setTitle("ValraNia");
		pageTitle = getTitle();
		// Binds the drawer fragment to the DrawerLayout so it can open, close and report
		// selections.
		leftDrawer.setUp(R.id.left_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		titleText = (TextView) findViewById(R.id.tvTopTitle);// 字体
		titleImage = (ImageView) findViewById(R.id.tvTitle);// 图片
		topBox = (LinearLayout) findViewById(R.id.rlTopBox);
		menuButton = (ImageButton) findViewById(R.id.ibtnMenu);
		infoButton = (ImageButton) findViewById(R.id.ibtnInfo);

		menuButton.setOnClickListener(new UserCenterMenuClickListener(this));
		// Runs after the views are bound, since it may start an order screen; savedInstanceState
		// is passed on to openOrderPage.
		handleIntentExtras(savedInstanceState);

		// just for initialization of client id by sdk
		PushManager.getInstance().initialize(this.getApplicationContext());
		// A failed registration is printed and ignored so it cannot stop onCreate.
		try {
			registerClientId();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the client id stored in preferences to the server as JSON; if the stored id is empty
	 * it first asks the push SDK to initialize again, then posts the stored value anyway.
	 */
	private void registerClientId() {
		String m_strClientId = PrefsHelper.getString(context, "1d456fgdfS6W00");
		if (StringUtils.isEmpty(m_strClientId)) {
			PushManager.getInstance().initialize(this.getApplicationContext());
		}

		// The body is joined as text, so an id of abc gives {"clientId":"abc"}.
		String jsonString = "{\"clientId\":\"" + m_strClientId + "\"}";
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.addHeader("EVA-ACCESS-TOKEN", getAccessToken());

		StringEntity entity;
		try {
			// StringEntity can throw for an unsupported encoding; then nothing is posted.
			entity = new StringEntity(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		String url = ApiConfig.getBaseUrl() + "/mobile/driver/client-id";
		httpClient.post(context, url, entity, "application/json",
				new BindPushResponseHandler(this));
		
	}

	/**
	 * Records the order, then shows either the text title (existMainPage false) or the logo image
	 * (true); in the logo case titleText is not used.
	 */
	public void setTopBar(String titleText, boolean existMainPage,
			NewOrderModel order) {

		currentOrder = order;

		if (!existMainPage) {
			this.titleText.setVisibility(View.VISIBLE);
			this.titleImage.setVisibility(View.GONE);
			this.titleText.setText(titleText);

		} else {

			titleImage.setVisibility(View.VISIBLE);
			this.titleText.setVisibility(View.GONE);

		}

	}

	public void hideTopBox() {
		topBox.setVisibility(View.GONE);

	}

	public void showTopBox() {
		topBox.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the button's space in the layout, so the top bar does not shift when it is
	 * hidden.
	 */
	public void setInfoButtonVisible(boolean visible) {
		if (visible) {
			infoButton.setVisibility(View.VISIBLE);
		} else {
			infoButton.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void updateOnOffUi(DriverInfoModel info, String jsonString) {
		leftDrawer.updateDriverInfo(info);

		// The cast below holds only while pageTitle and currentFragment are both set by the drawer
		// selection, where "ValraNia" creates an OnOffFragment.
		if ("ValraNia".equals(pageTitle.toString())) {
			((OnOffFragment) currentFragment).updateOnOffUi(info, jsonString);
		}
	}


	/**
	 * Keeps one fragment per title, found again by its tag, and hides or shows them instead of
	 * replacing them, so each page keeps its state between selections.
	 */
	@Override
	public void onNavigationDrawerItemSelected(String title) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		currentFragment = fragmentManager.findFragmentByTag(title);
		// First selection of a title: the title "ValraNia" makes an OnOffFragment, any other title
		// a SectionFragment, and the title becomes the tag for later lookups.
		if (currentFragment == null) {

			if ("ValraNia".equals(title)) {
				currentFragment = OnOffFragment.newInstance(title);
			} else {
				currentFragment = SectionFragment.newInstance(title);
			}
			transaction.add(R.id.container, currentFragment, title);
		}
		if (previousFragment != null) {
			transaction.hide(previousFragment);
		}
		// A detached fragment has no view, so it must be attached again before show can display
		// it.
		if (currentFragment.isDetached()) {

			transaction.attach(currentFragment);

		}

		transaction.show(currentFragment);

		previousFragment = currentFragment;

		// pageTitle is set after the commit is queued; updateOnOffUi relies on pageTitle and
		// currentFragment changing together here.
		transaction.commit();
		setPageTitle(title);

	}

	public void setPageTitle(String title) {
		pageTitle = title;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the first ACTION_DOWN of a back press counts, so holding the key or its ACTION_UP
		// does not count as a second press.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)

				&& (event.getRepeatCount() == 0)

				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {

			// Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores
			// 10000; a press at 11500 ms gives 1500, which is not over 2000, so the app exits.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {

				DialogUtil.showToast(getApplicationContext(), "再按一次退出");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// The home screen is launched first, then the process is killed, so the user lands
				// on the launcher rather than an earlier activity.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}

			return true;
		}

		return super.dispatchKeyEvent(event);

	}

	/**
	 * Builds a modal notice that the owner cancelled the order; it cannot be dismissed by back or
	 * an outside touch, only by its button or the key listener's handling.
	 */
	private void showCancelDialog(Context context, String serviceName) {

		AlertDialog.Builder build = new AlertDialog.Builder(context);
		// 设置dialog的图标
		build.setIcon(R.drawable.ic_launcher);
		build.setTitle("友情提示");
		build.setMessage("您的" + serviceName + "订单已被车主取消");
		// 设置确定按钮,并给按钮设置一个点击侦听，注意这个OnClickListener使用的是DialogInterface类里的一个内部接口
		build.setPositiveButton("关闭", new UserCenterCancelClickListener(this));
		AlertDialog dialog = build.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new UserCenterKeyListener(this));
		dialog.show();
	}

	/**
	 * Like showCancelDialog, but the button receives the order so it can start the car return flow
	 * for that order.
	 */
	void showCancelWaitingDialog(Context context, NewOrderModel order,
			String serviceName) {

		AlertDialog.Builder build = new AlertDialog.Builder(context);
		// 设置dialog的图标
		build.setIcon(R.drawable.ic_launcher);
		build.setTitle("友情提示");
		build.setMessage("您的" + serviceName + "订单已被车主取消" + "，请还车至车主");
		// 设置确定按钮,并给按钮设置一个点击侦听，注意这个OnClickListener使用的是DialogInterface类里的一个内部接口
		build.setPositiveButton("开始还车", new UserCenterOrderClickListener(this,
				order));
		AlertDialog dialog = build.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new UserCenterDismissKeyListener(this));
		dialog.show();
	}

	
	/**
	 * Sends a PUT to the order's RETURN path; an order with no UUID sends nothing, and the handler
	 * receives the order to act on the reply.
	 */
	public void returnOrder(NewOrderModel order) {

		if (order.getOrderUUid() == null
				|| StringUtils.isEmpty(order.getOrderUUid())) {
			return;
		}

		AsyncHttpClient httpClient = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/order/"
				+ order.getOrderUUid() + "/RETURN";

		httpClient.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
		httpClient.put(url, new ReturnOrderResponseHandler(this, order));
	}

	/**
	 * Replacing the intent lets onResume, which follows, read the extras of the newest delivery
	 * instead of the original launch intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Set true here and false in onStop, so the flag is true only while the activity is
		// between resume and stop.
		PrefsHelper.putBoolean(this, "UTIILM7DGxqbyRjZ", true);
	
		if (leftDrawer != null) {
			leftDrawer.closeMenu();
		}
		// Driver info is requested on every resume, so the drawer and the on/off page are
		// refreshed each time the screen returns.
		fetchCurrentInfo();
		Intent data = getIntent();

		// Stays 1 when the intent carries no order, so the dialog's service name comes from type
		// code 1.
		int iApiState = 1;
		if (data != null) {
			String action = data.getStringExtra("VNz7zmiFPBuzbpTK");
			if (action != null && action.equals("init")) {

			}

			NewOrderModel bizOrder = (NewOrderModel) data.getSerializableExtra("iO0G7lo4qjB62qVK");
			
			if (bizOrder != null) {
				iApiState = OrderParser.getOrderTypeCode(bizOrder.getOrderType(), bizOrder.getServiceType());
			}

			// The action "cancel" shows the plain notice and "cancel_waiting" the notice with the
			// return button; other actions show nothing here.
			if (!StringUtils.isEmpty(action)
					&& action.equals("cancel")) {
				if (cancelAlertEnabled) {
					showCancelDialog(context,
							OrderParser.getServiceTypeName(iApiState));
				}
			} else if (!StringUtils.isEmpty(action)
					&& action.equals("cancel_waiting")) {
				if (cancelWaitingAlertEnabled) {
					showCancelWaitingDialog(context, bizOrder,
							OrderParser.getServiceTypeName(iApiState));
				}
			}
		}

	}


	/**
	 * Handles the "ok" action only once per distinct intent, by keeping a signature of the last
	 * handled one in preferences, so a repeated launch with the same extras does not reopen a
	 * screen.
	 */
	public void handleIntentExtras(Bundle savedInstanceState) {

		int cUiActivity = PrefsHelper.getInt(context, "5rR0OW8g3eT1Ma90");
		Intent data = getIntent();
		if (data != null) {
			String action = data.getStringExtra("VNz7zmiFPBuzbpTK");

			String strIntentOld = PrefsHelper.getString(context,
					"GXzGo0luy0ZmIe85");
			NewOrderModel bizOrder = (NewOrderModel) data.getSerializableExtra("iO0G7lo4qjB62qVK");
			if (bizOrder != null && action != null && action.equals("ok")) {

				// The signature joins page number, action, cancel status, order status and UUID;
				// for example 3, ok, CANCEL_WAITING, RETURN and u1 give
				// "3okCANCEL_WAITINGRETURNu1".
				String strIntent = cUiActivity + action
						+ bizOrder.getCancelStatus() + bizOrder.getOrderStatus()
						+ bizOrder.getOrderUUid();

				// Only handle an intent that differs from the last handled one
				if (strIntentOld == null || !strIntentOld.equals(strIntent)) {
					PrefsHelper.putString(context,
							"GXzGo0luy0ZmIe85", strIntent);
					// A CANCEL_WAITING cancel status goes to the store order flow unless the order
					// status is also CANCEL_WAITING; any other cancel status goes to the normal
					// flow.
					if (bizOrder.getCancelStatus().equals(
							"CANCEL_WAITING")) {
						if (!bizOrder.getOrderStatus().equals(
								"CANCEL_WAITING")) {
							openStoreOrderPage(bizOrder);
						}
					} else {
						openOrderPage(bizOrder, savedInstanceState);

					}
				}
			} else if (action != null && action.equals("init")) {
				Log.e(TAG, "更新左侧的onResume    " + action);
			}
		}
	}

	/**
	 * The reply handler is given the URL along with this activity.
	 */
	public void fetchCurrentInfo() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/current-info";
		httpClient.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
		httpClient.get(url, new UserCenterDriverInfoResponseHandler(this, url));
	}

	/**
	 * Token read from the application context's preferences and sent as the EVA-ACCESS-TOKEN
	 * header by every request here.
	 */
	public String getAccessToken() {
		return PrefsHelper
				.getString(getApplicationContext(), "Os3J2PuS4WCQQlvqj");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed and does nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	String emptyText = "";


	/**
	 * Skips both an empty id and the literal text "null".
	 */
	public void fetchOrderInfo(String orderId) {
		if (StringUtils.isEmpty(orderId) || orderId.equals("null")) {
			return;
		}


		AsyncHttpClient httpClient = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/order-info/"
				+ orderId;
		Log.e(TAG, "开始获取订单的详情" + url);
		httpClient.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
		httpClient.get(context, url, new UserCenterOrderInfoResponseHandler(this, url));
		
	}

	/**
	 * Maps the order status to a step screen and page number, then launches that screen only when
	 * the status has advanced or the stored page differs.
	 */
	protected void openOrderPage(NewOrderModel order, Bundle savedInstanceState) {

		PrefsHelper.getString(context, "h9pvpecnK778QGSB");
		String statusStringForAlreadyLogined = PrefsHelper.getString(context,
				"AHHF7T8O21NTyLmR");
		int orderTypeCode = OrderParser.getOrderTypeCode(order.getOrderType(),
				order.getServiceType());

		// A missing or unknown saved status becomes ERROR, so it never throws here.
		AppEnum.OrderStatus savedStatus;
		try {
			savedStatus = AppEnum.OrderStatus.valueOf(statusStringForAlreadyLogined);
		} catch (Exception e) {
			savedStatus = AppEnum.OrderStatus.ERROR;
		}

		// The incoming status must name an OrderStatus constant, because valueOf throws for any
		// other text, even one the switch would skip.
		AppEnum.OrderStatus newStatus = AppEnum.OrderStatus.valueOf(order.getOrderStatus());

		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		Class clz;
		int uiOk;


		// Page numbers: OCCUPIED 1, DELIVERING 3, MAINTAINING 4, MAINTAIN_OVER 5, PAID 6, RETURN
		// 8, ARRIVED 9; paid_ok tells S5PayOrder which of its two states applies, and other
		// statuses open nothing.
		switch (order.getOrderStatus()) {

		case "OCCUPIED":
			clz = S1TakeCar.class;
			uiOk = 1;
			break;
		case "RETURN":
			clz = S8ReturnCar.class;
			uiOk = 8;
			break;
		case "DELIVERING":
			clz = S3GoTo4SShop.class;
			uiOk = 3;
			break;
		case "MAINTAINING":
			clz = S4CarMaintenance.class;
			uiOk = 4;
			break;
		case "MAINTAIN_OVER":
			bundle.putBoolean("paid_ok", false);
			clz = S5PayOrder.class;
			uiOk = 5;
			break;
		case "PAID":
			bundle.putBoolean("paid_ok", true);
			clz = S5PayOrder.class;
			uiOk = 6;
			break;
		case "ARRIVED":
			uiOk = 9;
			clz = S9UserScore.class;

			break;
		default:
			return;
		}

		int cUiActivity = PrefsHelper.getInt(context, "5rR0OW8g3eT1Ma90");

		// Some combinations of the shown page and the incoming status are ignored
		if (cUiActivity == 7 && uiOk == 6) {
			Log.e(TAG, "cUiActivity == 7 && uiOk == 6  return");
			return;
		} else if (cUiActivity == 7 && uiOk == 4) {
			Log.e(TAG, "cUiActivity == 7 && uiOk == 4 return");
			return;
		} else if (cUiActivity == 5
				&& uiOk == 4) {
			Log.e(TAG, "cUiActivity == 5 && uiOk == 4");
			return;
		}

		Log.w(TAG, TAG + " cUiActivity：" + cUiActivity + " /uiOk：" + uiOk
				+ " /k1.ordinal()：" + savedStatus.ordinal() + "  /k2.ordinal()："
				+ newStatus.ordinal());
		// With saved MAINTAINING, incoming MAINTAINING, stored page 4 and uiOk 4, the ordinals are
		// equal and the pages match, so nothing launches; with stored page 3 instead, uiOk differs
		// and the screen opens.
		if ((savedStatus != null && newStatus != null && savedStatus.ordinal() < newStatus.ordinal())
				|| uiOk != cUiActivity) {

			// Saves the status, UUID and type code so the next call compares against this order.
			PrefsHelper.putString(context, "AHHF7T8O21NTyLmR",
					order.getOrderStatus());
			PrefsHelper.putString(context, "h9pvpecnK778QGSB", order.getOrderUUid());
			PrefsHelper.putInt(context, "OZW4iVOg11U22NXY", orderTypeCode);

			KJDB jdb = KJDB.create(context, true);
			// Quotes in the id are doubled so they cannot end the SQL literal
			String where = "orderUUid" + "=" + "'"
					+ String.valueOf(order.getOrderUUid()).replace("'", "''") + "'";
			List<NewOrderModel> list = jdb.findAllByWhere(NewOrderModel.class,
					where);

			// When the order is already stored, only its status is updated, and that stored copy
			// is the one sent on.
			if (list != null && list.size() > 0) {
				NewOrderModel tempOrder = list.get(0);
				tempOrder.setOrderStatus(order.getOrderStatus());
				jdb.update(tempOrder, where);
				order = tempOrder;
			}

			if (clz == null || order == null) {
				return;
			}
			intent.setClass(context, clz);
			bundle.putSerializable("iO0G7lo4qjB62qVK", order);

			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		}
	}

	/**
	 * Store variant of openOrderPage: it has no page-number check, so any listed status saves its
	 * state and launches its screen.
	 */
	protected void openStoreOrderPage(NewOrderModel order) {

		String statusStringForAlreadyLogined = PrefsHelper.getString(context,
				"AHHF7T8O21NTyLmR");

		AppEnum.StoreDriverOrderStatus savedStatus;
		try {
			savedStatus = AppEnum.StoreDriverOrderStatus.valueOf(statusStringForAlreadyLogined);
		} catch (Exception e) {
			savedStatus = AppEnum.StoreDriverOrderStatus.ERROR;
		}

		// The status is checked before valueOf, so CANCEL_WAITING returns without parsing.
		if (order.getOrderStatus().equals("CANCEL_WAITING")) {
			return;
		}

		// Any status that gets past the check must name a StoreDriverOrderStatus constant, or
		// valueOf throws.
		AppEnum.StoreDriverOrderStatus newStatus = AppEnum.StoreDriverOrderStatus.valueOf(order
				.getOrderStatus());

		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		Class clz;

		switch (order.getOrderStatus()) {

		case "OCCUPIED":
			clz = S1TakeCar.class;
			break;
		case "RETURN":
			clz = S8ReturnCar.class;
			break;
		case "DRIVER_ARRIVED":
			bundle.putBoolean("paid_ok", false);
			clz = S5PayOrder.class;
			break;
		case "PAID":
			bundle.putBoolean("paid_ok", true);
			clz = S5PayOrder.class;
			break;
		case "ARRIVED":
			clz = S9UserScore.class;
			break;
		default:
			return;
		}

		PrefsHelper.getInt(context, "5rR0OW8g3eT1Ma90");

		PrefsHelper.putString(context, "AHHF7T8O21NTyLmR",
				order.getOrderStatus());
		PrefsHelper.putString(context, "h9pvpecnK778QGSB", order.getOrderUUid());

		KJDB jdb = KJDB.create(context, true);
		// Quotes in the id are doubled so they cannot end the SQL literal
		String where = "orderUUid" + "=" + "'"
				+ String.valueOf(order.getOrderUUid()).replace("'", "''") + "'";
		List<NewOrderModel> list = jdb.findAllByWhere(NewOrderModel.class,
				where);

		NewOrderModel tempOrder;
		// The stored copy gets the new status; the intent below still carries the incoming order.
		if (list != null && list.size() > 0) {
			tempOrder = list.get(0);
			tempOrder.setOrderStatus(order.getOrderStatus());
			jdb.update(tempOrder, where);
		} else {
			tempOrder = order;
		}

		if (clz == null || tempOrder == null) {
			return;
		}
		intent.setClass(context, clz);
		bundle.putSerializable("iO0G7lo4qjB62qVK", order);

		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

	@Override
	public void onStop() {
		super.onStop();
		// Clears the flag set in onResume.
		PrefsHelper.putBoolean(this, "UTIILM7DGxqbyRjZ", false);
	}

	/**
	 * Placeholder page for drawer titles other than "ValraNia", showing the title text in the
	 * shared layout.
	 */
	public static class SectionFragment extends BaseFragment {
		private static final String SECTION_TITLE_KEY = "section_title";

		/**
		 * Static, so every newInstance call overwrites it for all instances; the view reads its
		 * text from the arguments instead.
		 */
		private static String sectionTitle = "";

		public static SectionFragment newInstance(String result) {

			SectionFragment fragment = new SectionFragment();
			Bundle args = new Bundle();

			args.putString(SECTION_TITLE_KEY, result);
			// Arguments are restored when Android recreates a fragment, so the title survives
			// recreation, unlike the static field.
			fragment.setArguments(args);

			sectionTitle = result;

			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);

			TextView textView = (TextView) rootView
					.findViewById(R.id.section_label);
			textView.setText(getArguments().getString(SECTION_TITLE_KEY));

			return rootView;
		}
	}

}
