/*
 * Shows the signed-in driver's profile and a paged order list, and sends a chosen order to the
 * screen for its current stage. initViews starts the driver-info request, attaches the
 * pull-to-refresh listener, and sets the list's load-more and item-click listeners. Pages are then
 * requested through loadOrders, and refreshOrders starts again from page 0. Both dispatch methods
 * map the server's status string to a destination screen, store the status and order id in
 * preferences, sync the local KJDB copy of the order, then start that screen and finish this one.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.valrania.driver.R;
import com.valrania.driver.autoload.PullRefreshListener;
import com.valrania.driver.autoload.PullToRefreshLayout;
import com.valrania.driver.autoload.PullableListView;
import com.valrania.driver.bll.UserOrdersAdapter;
import com.valrania.driver.control.RoundAngleImageView;
import com.valrania.driver.immediate.S1TakeCar;
import com.valrania.driver.immediate.S3GoTo4SShop;
import com.valrania.driver.immediate.S4CarMaintenance;
import com.valrania.driver.immediate.S5PayOrder;
import com.valrania.driver.immediate.S8ReturnCar;
import com.valrania.driver.immediate.S9UserScore;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.model.OrderModel;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.KJDB;

/**
 * 我的订单：加载司机个人信息，分页显示订单列表，并根据订单状态跳转到对应的服务界面
 */
public class MyOrdersActivity extends BaseActivity implements PullableListView.OnLoadListener {
	private ImageButton uploadFaceButton;
	private ImageButton myInfoButton;
	private TextView mobilePhoneText;
	private TextView userNameText;
	private TextView orderListTitle;
	private RoundAngleImageView faceImage;
	PullableListView ordersList;
	private PullToRefreshLayout refreshLayout;
	/**
	 * Log tag used by the dispatch branches that skip navigation.
	 */
	final String tag = this.getClass().getSimpleName();
	public Context context = this;
	/**
	 * Empty until initOrderList runs; loadOrders sends this cached value, while other requests
	 * call getToken again.
	 */
	public String token = "";
	UserOrdersAdapter orderLogic;
	List<OrderModel> orders;
	/**
	 * onLoadMore reads this as the page index to request; nothing in this class changes it.
	 */
	int currentPage = 0;
	int totalCount = 0;
	/**
	 * Holds the layout of a pending pull-to-refresh until the next loadOrders call hands it to its
	 * response handler.
	 */
	PullToRefreshLayout refreshing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorders);
		initTitleBar("\u6211\u7684\u8ba2\u5355");
		initViews();
	}

	protected void initViews() {
		uploadFaceButton = (ImageButton) this.findViewById(R.id.ibtnUploadFace);
		myInfoButton = (ImageButton) this.findViewById(R.id.ibtnMyinfo);
		mobilePhoneText = (TextView) findViewById(R.id.tvMobilePhone);
		userNameText = (TextView) findViewById(R.id.tvUserName);
		orderListTitle = (TextView) this.findViewById(R.id.tvOrderListTitle);
		faceImage = (RoundAngleImageView) this.findViewById(R.id.ivFace);
		// 订单列表
		ordersList = (PullableListView) findViewById(R.id.lvOrdersList);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.prlBox);
		MyInfoClickListener listener = new MyInfoClickListener(this);
		uploadFaceButton.setOnClickListener(listener);
		myInfoButton.setOnClickListener(listener);
		// The driver-info request goes out before the list listeners are attached, so the profile
		// loads regardless of list activity.
		this.loadDriverInfo();
		refreshLayout.setOnRefreshListener(new PullRefreshListener());
		// Must run after ordersList is found, because it attaches listeners to it.
		this.initOrderList();
	}

	/**
	 * 加载司机基本信息
	 */
	protected void loadDriverInfo() {
		this.showLoading();
		AsyncHttpClient httpClient = new AsyncHttpClient();
		String mileageUrl = ApiConfig.getBaseUrl() + "/mobile/driver/current-info";
		// The access token travels in a request header rather than as a query parameter.
		httpClient.addHeader("EVA-ACCESS-TOKEN", this.getToken());
		DriverInfoResponseHandler mileageHandler = new DriverInfoResponseHandler(this, mileageUrl);
		httpClient.get(mileageUrl, mileageHandler);
	}

	/**
	 * @Title: initOrderList
	 * @Description: 初始化订单列表
	 */
	public void initOrderList() {
		orders = new ArrayList<OrderModel>();
		token = this.getToken();
		ordersList.setOnLoadListener(this);
		ordersList.setOnItemClickListener(new OrderItemClickListener(this));
	}

	public void loadOrderInfo(String orderUUid) {
		// Skips both an empty id and the literal text "null", which a missing value can turn into
		// after string conversion.
		if (StringUtils.isEmpty(orderUUid) || orderUUid.equals("null"))
			return;
		AsyncHttpClient httpClinet = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/order-info/" + orderUUid;
		httpClinet.addHeader("EVA-ACCESS-TOKEN", this.getToken());
		httpClinet.get(context, url, new OrderInfoResponseHandler(this, url));
	}

	/**
	 * @Title: dispatchOrderStatus
	 * @Description: 根据订单状态，跳转到不同的服务界面
	 */
	protected void dispatchOrderStatus(NewOrderModel newOrder) {
		// Stage number the local UI last recorded; it is compared with uiOk below to decide
		// whether to navigate.
		int cUiActuallyStatus = PrefsHelper.getInt(context, "5rR0OW8g3eT1Ma90");
		String orderUUid = PrefsHelper.getString(context, "h9pvpecnK778QGSB");
		// Code built from order type and service type; it is only stored when navigation goes
		// ahead.
		int cUiUserStatus = OrderParser.getOrderTypeCode(newOrder.getOrderType(), newOrder.getServiceType());
		String cStringUiStatus = PrefsHelper.getString(context, "AHHF7T8O21NTyLmR");
		AppEnum.OrderStatus cUiStatus = AppEnum.OrderStatus.ERROR;
		// A missing or unrecognised stored status leaves the value at ERROR instead of throwing.
		try {
			cUiStatus = AppEnum.OrderStatus.valueOf(cStringUiStatus);
		} catch (Exception e) {
		}
		AppEnum.OrderStatus sUiStatus = AppEnum.OrderStatus.valueOf(newOrder.getOrderStatus());
		Class<?> levelDestityPage = null;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		int uiOk;
		// 定义不同界面切换的逻辑
		switch (newOrder.getOrderStatus()) {
		case "OCCUPIED":
			levelDestityPage = S1TakeCar.class;
			uiOk = 1;
			break;
		case "DELIVERING":
			uiOk = 3;
			levelDestityPage = S3GoTo4SShop.class;
			break;
		case "MAINTAINING":
			uiOk = 4;
			levelDestityPage = S4CarMaintenance.class;
			break;
		case "MAINTAIN_OVER":
			uiOk = 5;
			bundle.putBoolean("paid_ok", false);
			levelDestityPage = S5PayOrder.class;
			break;
		case "PAID":
			uiOk = 6;
			bundle.putBoolean("paid_ok", true);
			levelDestityPage = S5PayOrder.class;
			break;
		case "RETURN":
			uiOk = 8;
			levelDestityPage = S8ReturnCar.class;
			break;
		case "ARRIVED":
			uiOk = 9;
			levelDestityPage = S9UserScore.class;
			break;
		default:
			return;
		}

		/*
		 * 6 is paid just as 5, using paid_ok as the distinction.
		 * 以下几种本地界面与服务端状态的组合不做跳转
		 */
		if (cUiActuallyStatus == 7 && uiOk == 6) {
			// Example: stored stage 7 with a PAID order (uiOk 6) only logs and stays here. Stored
			// stage 7 with DELIVERING (uiOk 3) matches no pair and falls through to the navigation
			// branch.
			Log.e(tag, "cUiActivity == 7 && uiOk == 6  return");
		} else if (cUiActuallyStatus == 7 && uiOk == 4) {
			Log.e(tag, "cUiActivity == 7 && uiOk == 4 return");
		} else if (cUiActuallyStatus == 5 && uiOk == 4) {
			Log.e(tag, "cUiActivity == 5 && uiOk == 4");
		} else if (cUiActuallyStatus == 9 && uiOk == 9) {
			// When the stored stage and the server both say ARRIVED, driver info is reloaded
			// instead of reopening the scoring screen.
			this.loadDriverInfo();
			Log.e(tag, "cUiActivity == 9 && uiOk == 9");
		} else {
			// 记录当前订单的状态、编号和类型
			PrefsHelper.putString(context, "AHHF7T8O21NTyLmR", newOrder.getOrderStatus());
			PrefsHelper.putString(context, "h9pvpecnK778QGSB", newOrder.getOrderUUid());
			PrefsHelper.putInt(context, "OZW4iVOg11U22NXY", cUiUserStatus);
			// If a local row exists, the next screen receives the stored order with only its
			// status replaced. Otherwise it receives the server object. quoteSql keeps the id
			// inside a quoted SQL literal.
			KJDB kjdb = KJDB.create(this.context, true);
			List<NewOrderModel> orderList = kjdb.findAllByWhere(NewOrderModel.class, "orderUUid=" + quoteSql(newOrder.getOrderUUid()));
			if (orderList != null && orderList.size() > 0) {
				NewOrderModel orderNew = orderList.get(0);
				orderNew.setOrderStatus(newOrder.getOrderStatus());
				kjdb.update(orderNew, "orderUUid=" + quoteSql(newOrder.getOrderUUid()));
				newOrder = orderNew;
			}

			intent.setClass(this.context, levelDestityPage);
			bundle.putSerializable("iO0G7lo4qjB62qVK", newOrder);
			intent.putExtras(bundle);
			// NEW_TASK is added to the launch intent, and finish then closes this list after the
			// hand-off.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (levelDestityPage != null && newOrder != null) {
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Dispatch StoreDriverOrderStatus to next right page, for StoreDriver
	 */
	protected void dispatchStoreOrderStatus(NewOrderModel newOrder) {
		String orderUUid = PrefsHelper.getString(context, "h9pvpecnK778QGSB");
		String cStringUiStatus = PrefsHelper.getString(context, "AHHF7T8O21NTyLmR");
		AppEnum.StoreDriverOrderStatus cStoreUiStatus = AppEnum.StoreDriverOrderStatus.ERROR;
		try {
			cStoreUiStatus = AppEnum.StoreDriverOrderStatus.valueOf(cStringUiStatus);
		} catch (Exception e) {
		}
		AppEnum.StoreDriverOrderStatus sStoreUiStatus = AppEnum.StoreDriverOrderStatus.valueOf(newOrder.getOrderStatus());
		Class<?> levelDestityPage = null;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// 定义不同界面切换的逻辑
		switch (newOrder.getOrderStatus()) {
		case "OCCUPIED":
			levelDestityPage = S1TakeCar.class;
			break;
		case "CANCEL_WAITING":
		case "RETURN":
			levelDestityPage = S8ReturnCar.class;
			break;
		case "DRIVER_ARRIVED":
			bundle.putBoolean("paid_ok", false);
			levelDestityPage = S5PayOrder.class;
			break;
		case "PAID":
			bundle.putBoolean("paid_ok", true);
			levelDestityPage = S5PayOrder.class;
			break;
		case "ARRIVED":
			levelDestityPage = S9UserScore.class;
			break;
		default:
			return;
		}

		/*
		 * 6 is paid just as 5, using paid_ok as the distinction
		 */

		// 记录当前订单的状态和编号
		PrefsHelper.putString(context, "AHHF7T8O21NTyLmR", newOrder.getOrderStatus());
		PrefsHelper.putString(context, "h9pvpecnK778QGSB", newOrder.getOrderUUid());
		KJDB kjdb = KJDB.create(context, true);
		List<NewOrderModel> orderList = kjdb.findAllByWhere(NewOrderModel.class, "orderUUid=" + quoteSql(newOrder.getOrderUUid()));
		NewOrderModel orderNew;
		if (orderList != null && orderList.size() > 0) {
			orderNew = orderList.get(0);
			orderNew.setOrderStatus(newOrder.getOrderStatus());
			kjdb.update(orderNew, "orderUUid=" + quoteSql(newOrder.getOrderUUid()));
		} else {
			// With no local row the server's object is forwarded unchanged.
			orderNew = newOrder;
		}
		intent.setClass(context, levelDestityPage);
		bundle.putSerializable("iO0G7lo4qjB62qVK", orderNew);
		intent.putExtras(bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (levelDestityPage != null && orderNew != null) {
			startActivity(intent);
			finish();
		}
	}

	/**
	 * @Title: showDriverInfo
	 * @Description: 将driverinfo对象中的字段值，显示给前端
	 */
	protected void showDriverInfo(DriverInfoModel dm) {
		KJBitmap kjb = new KJBitmap();
		// The avatar loads asynchronously, and the default driver drawable is shown if loading
		// fails.
		kjb.displayWithErrorBitmap(faceImage, dm.getAvatarLink(), R.drawable.user_driver_default);
		userNameText.setText(dm.getDriverName());
		mobilePhoneText.setText(dm.getPhoneNumber());
	}

	/**
	 * @Title: showFinishedCount
	 * @Description: 显示当前记录数目
	 */
	protected void showFinishedCount(int count) {
		// The count is embedded in the list title text.
		orderListTitle.setText("\u63a5\u5355\u5b8c\u6bd5\u9879\u76ee\uff08\u5171 " + count + " \u4ef6\uff09");
	}

	/**
	 * @Title: onLoadMore
	 * @Description: OnLoadListener，当滑动到list显示完毕时回调
	 */
	@Override
	public void onLoadMore(PullableListView view) {
		// Requests whatever page currentPage holds at the moment the list reaches its end.
		this.loadOrders(currentPage, view);
	}

	/**
	 * 下拉刷新：从第一页重新加载订单列表，回复到达后结束刷新
	 */
	public void refreshOrders(PullToRefreshLayout layout) {
		// Stored so that the next loadOrders call can pass it to its handler, which ends the
		// refresh animation.
		refreshing = layout;
		loadOrders(0, ordersList);
	}

	/**
	 * @Title: loadOrders
	 * @Description: 分页加载订单列表
	 */
	protected void loadOrders(int pageIndex, PullableListView view) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		String orderListUrl = ApiConfig.getBaseUrl() + "/mobile/order";
		RequestParams params = new RequestParams();
		// Page size is fixed at 8 items per request.
		params.add("page_size", "" + 8);
		params.add("page_index", "" + pageIndex);

		httpClient.addHeader("EVA-ACCESS-TOKEN", token);
		OrderListResponseHandler handler = new OrderListResponseHandler(this, view, orderListUrl);
		// Only the request that follows a refresh carries the layout; clearing the field keeps
		// later load-more requests from receiving it.
		handler.refreshLayout = refreshing;
		refreshing = null;
		httpClient.get(orderListUrl, params, handler);

	}

	/**
	 * 生成 SQL 字符串常量，转义其中的单引号
	 */
	private static String quoteSql(String value) {
		// Doubles single quotes and wraps the value in quotes, e.g. O'Neil becomes 'O''Neil'. A
		// null value becomes the quoted text 'null' through String.valueOf.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
