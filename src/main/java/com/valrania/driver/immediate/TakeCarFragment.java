/*
 * Guides the driver to the customer's car: the customer's name, face and pickup address, a map
 * with the driver's live position and a house marker at the customer point, and the distance
 * between them. onCreateView runs initViews, which wires the map and starts Baidu locating every 2
 * s. onStart then reloads the order from the server through TakeCarOrderInfoHandler, which either
 * reruns initViews or shows the cancel dialog. Each fix in LocationReceiver moves the driver dot,
 * frames both points on the first fix and, while following is on, centres the map between the two.
 * The static order field is shared with OrderClickListener and the handler.
 */
package com.valrania.driver.immediate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.control.RoundAngleImageView;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.PrefsHelper;
import com.valrania.driver.util.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class TakeCarFragment extends BaseFragment {
	private final String logTag = "S1TakeCarFragmentView";
	private TextView distanceText, userNameText;
	private TextView carAddressText;
	private MapView mapView;
	BitmapDescriptor houseIcon, pickupIcon, myLocationIcon;
	View rootView;
	Button navigationButton, confirmButton;
	ImageButton telButton, requestLocButton;
	/**
	 * Registered with the location client again on each startLocating call.
	 */
	public LocationReceiver locationListener = new LocationReceiver();
	LocationClient locationClient;
	/**
	 * Never set back to true, so a second initViews run does not add another marker or reframe the
	 * map.
	 */
	boolean firstFix = true;
	/**
	 * Counts only the fixes that arrived with a customer point known. Its odd values trigger the
	 * slowdown and distance refresh.
	 */
	int locateCount = 0;
	/**
	 * Map touches clear this and the locate button sets it. While it is true, each fix recentres
	 * the map.
	 */
	boolean followMyLocation=true;
	NewOrderModel fetchedOrder;
	/**
	 * mapCenter is the midpoint of the customer and the latest fix. It stays null until a fix
	 * arrives with userLatLng set.
	 */
	LatLng userLatLng, myLatLng, mapCenter;
	public Context context = getActivity();
	LocationClientOption locationOption;
	BaiduMap baiduMap;
	/**
	 * Static, so it is shared by every instance. The most recent newInstance call wins until
	 * onStart restores each fragment's own model from its arguments.
	 */
	static NewOrderModel order;
	private UiSettings uiSettings;
	MapStatusUpdate mapStatusUpdate;
	/**
	 * Set on each fix from the distance, plus one level when the two points are under 50 m apart.
	 */
	float zoomLevel;
	MyLocationConfiguration.LocationMode locationMode;

	/**
	 * Creates a new instance of this fragment for the given order.
	 */
	public static TakeCarFragment newInstance(String param, NewOrderModel model) {
		TakeCarFragment fragment = new TakeCarFragment();
		Bundle args = new Bundle();
		// The model goes into the static field and into the arguments, which onStart reads.
		order = model;
		args.putSerializable("iO0G7lo4qjB62qVK", model);
		fragment.setArguments(args);
		return fragment;
	}

	public TakeCarFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_s1_takecar,
				container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Needs the arguments that newInstance sets. A fragment built with the bare constructor
		// has none, so getArguments returns null here.
		order = (NewOrderModel) getArguments().getSerializable("iO0G7lo4qjB62qVK");
		if (order != null) {
			loadOrderInfo(order.getOrderUUid());			
		}

	}

	@Override
	protected void updateDistanceUI(int distanceMeters, int timeSeconds) {
		// Leaves the UI untouched when a non-empty stored status differs from OCCUPIED. A missing
		// or empty status lets the update through.
		String currentOrderStatus = PrefsHelper.getString(context,"AHHF7T8O21NTyLmR");
		if (!StringUtils.isEmpty(currentOrderStatus) &&!(currentOrderStatus.equals(AppEnum.OrderStatus.OCCUPIED.toString())) ) {
			Log.e(logTag, currentOrderStatus+" currentOrdetStatus错误 ");
			return;
		}
		String distanceStr = CommonUtil.formatDistanceMeters(distanceMeters);
		// The formatted distance is written into the shared order as well as the label, so later
		// readers of order see it.
		order.setUserDistance(distanceStr);
		distanceText.setText("与顾客车辆的距离" + distanceStr);
		if(baiduMap==null) return; 
	}

	/**
	 * Runs from onCreateView and again from TakeCarOrderInfoHandler after a refresh, so every step must
	 * tolerate a second run. With no order it stops after labelling the confirm button: no map, no
	 * click listeners.
	 */
	protected void initViews(View view) {
		houseIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_house1);
		pickupIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_banshou);
		mapView = (MapView) view.findViewById(R.id.bmapView);
		distanceText = (TextView) view.findViewById(R.id.tvDistance);
		userNameText = (TextView) view.findViewById(R.id.tvUserName);
		carAddressText = (TextView) view
				.findViewById(R.id.tvGetCarAddress);
		telButton = (ImageButton) view.findViewById(R.id.ibtnTel);
		requestLocButton = (ImageButton) view
				.findViewById(R.id.ibtnRequestLoc);
		navigationButton = (Button) view.findViewById(R.id.btnNavigation);
		confirmButton = (Button) view.findViewById(R.id.btnConfirm);

		confirmButton.setText("到达确认");
		if (order == null) {
			Log.w(logTag, "model == null了");
			return;
		}
		userNameText.setText(order.getUserName());
		distanceText.setText("与顾客车辆的距离");
		carAddressText.setText(order.getGetCarAddress());
		RoundAngleImageView imageView = (RoundAngleImageView) view
				.findViewById(R.id.ivFace);
		KJBitmap kjb = new KJBitmap();
		kjb.displayWithErrorBitmap(imageView, order.getUserFace(),
				R.drawable.user_driver_default);
		
		// setOnClickListener replaces any earlier listener, so repeated runs do not stack handlers
		// on the buttons.
		OrderClickListener orderClickListener = new OrderClickListener(this);

		if (order != null)
			userLatLng = new LatLng(order.getUserLatitude(),
					order.getUserLongitude());
		// This runs again on each initViews call. The location client is reused through its null
		// check, but startLocating resets the interval to 2000 ms.
		initMap();
		requestLocButton.setOnClickListener(orderClickListener);
		telButton.setOnClickListener(orderClickListener);
		navigationButton.setOnClickListener(orderClickListener);
		confirmButton.setOnClickListener(orderClickListener);		
		
	}

	/**
	 * Allows only zoom and scroll gestures. It shows the driver with the ic_ren icon in NORMAL
	 * mode, turns on the location layer and begins 2 s locating.
	 */
	protected void initMap() {
		mapView.showZoomControls(false); // 不显示缩放控制按钮
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false); // 不显示指南针
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);		
		uiSettings.setOverlookingGesturesEnabled(false);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL; // 普通跟随模式
		myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_ren);
		MyLocationConfiguration config = new MyLocationConfiguration(
				locationMode, false, myLocationIcon);
	
		baiduMap.setMyLocationConfigeration(config);
		baiduMap.setMyLocationEnabled(true); // 显示定位位置
		if (locationClient == null)
			locationClient = new LocationClient(getActivity().getApplication()); // 声明LocationClient类
		startLocating(2000);

		baiduMap.setOnMapTouchListener(new TakeCarMapTouchListener(this));
		
		
	}

	/**
	 * Called once, on the first fix, and needs userLatLng to be set. The marker's bottom-centre
	 * anchor puts the pin tip on the customer coordinate, and the bounds are built to cover both
	 * points.
	 */
	public void fitMapToPoints(LatLng myLocation) {
		myLatLng = myLocation;
		MarkerOptions option = new MarkerOptions().position(userLatLng)
				.icon(houseIcon).zIndex(9).anchor(0.5f, 1.0f);
		baiduMap.addOverlay(option);

		List<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(houseIcon);

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(userLatLng);
		builder.include(myLocation);
		LatLngBounds bounds = builder.build();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLngBounds(bounds);
		baiduMap.animateMapStatus(mapStatusUpdate, 1000);
		baiduMap.setMapStatus(mapStatusUpdate);
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		PrefsHelper.putInt(context, "5rR0OW8g3eT1Ma90", 1);
		if (baiduMap == null) {
			Log.e(logTag, "mBaiduMap==null 为空了。" + " onResume");
		}
		if (mapView == null) {
			Log.e(logTag, "mMapView==null 为空了。" + " onResume");
		}
		if (locationClient == null) {
			Log.e(logTag, "mLocClient==null 为空了。  " + "onResume");
		} else if (!locationClient.isStarted()) {
			locationClient.start();
		}
		if (mapView != null)
			mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		
		if (locationClient != null)
			locationClient.stop();
		if (baiduMap != null)
			baiduMap.setMyLocationEnabled(false);
		if (mapView != null) {
			mapView.onDestroy();
			// Nulling mapView makes LocationReceiver drop any fix that arrives after destruction.
			mapView = null;
		}
		super.onDestroy();
		if (houseIcon != null)
			houseIcon.recycle();
		if(routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	/**
	 * Fetches the current order by uuid with the user's token; TakeCarOrderInfoHandler handles the
	 * reply.
	 */
	protected void loadOrderInfo(String uuid) {
		
		AsyncHttpClient client = new AsyncHttpClient();
		final String requestUrl = ApiConfig.getBaseUrl()
				+ "/mobile/driver/order-info/" + uuid;

		// The request is a GET to the base URL plus "/mobile/driver/order-info/" plus the uuid,
		// carrying the user's token in this header.
		client.addHeader("EVA-ACCESS-TOKEN", getUserToken());
		client.get(requestUrl, new TakeCarOrderInfoHandler(this, requestUrl));
		
	}
	
	
	/**
	 * The dialog cannot be dismissed by touch or cancel. Its close button goes to
	 * UserCenterDialogClickListener and key presses go to SearchKeyDialogListener.
	 */
	void showCancelDialog(Context ctx, String orderTypeName) {
		AlertDialog.Builder cancelDialog = new AlertDialog.Builder(ctx);
		cancelDialog.setIcon(R.drawable.ic_launcher);
		cancelDialog.setTitle("友情提示");
		cancelDialog.setMessage("您的" + orderTypeName+ "订单已被车主取消");
		cancelDialog.setPositiveButton("关闭", new UserCenterDialogClickListener(this));
		AlertDialog dialog = cancelDialog.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new SearchKeyDialogListener(this)); //控制手机回退键
		dialog.show();		
	}
	

	/**
	 * The options request high-accuracy GPS with addresses, in bd09ll coordinates, which match the
	 * map's LatLng values. Callers changing the interval stop the client first, as
	 * LocationReceiver does.
	 */
	protected void startLocating(int locateFrequenceMs) {
		locationClient.registerLocationListener(locationListener); // 注册事件监听函数
		locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		locationOption.setOpenGps(true); // 打开gps
		locationOption.setCoorType("bd09ll"); // 设置坐标类型
		locationOption.setScanSpan(locateFrequenceMs);
		locationOption.setIsNeedAddress(true); // 需要地址信息
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix, or a fix that arrives after onDestroy, is ignored.
			if (location == null || mapView == null) {
				return;
			}
			// The centre is a plain average of latitudes and longitudes. For example, customer
			// (30.00, 120.00) and driver (30.02, 120.04) give (30.01, 120.02).
			double centerLon = (order.getUserLongitude() + location
					.getLongitude()) / 2;
			double centerLat = (order.getUserLatitude() + location
					.getLatitude()) / 2;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			baiduMap.setMyLocationData(locData);
			myLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			if (firstFix) {
				firstFix = false;
				fitMapToPoints(myLatLng);
			}
			if (userLatLng != null) {
				double distMeters = DistanceUtil
						.getDistance(userLatLng, myLatLng); // 单位：米
				zoomLevel = CommonUtil.getZoomLevel((int)distMeters, 4);
				mapCenter = new LatLng(centerLat, centerLon);
				// Under 50 m the map zooms one level closer. At 30 m, for example, the level is
				// getZoomLevel(30, 4) + 1.
				if (distMeters < 50) {
					zoomLevel += 1;
				}
				if (followMyLocation) {
					// A failed map update is only printed, so the interval and distance steps
					// below still run.
					try {
						mapStatusUpdate = MapStatusUpdateFactory
								.newLatLngZoom(mapCenter, zoomLevel);
						baiduMap.setMapStatus(mapStatusUpdate);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// every second fix: slow down locating and refresh the navigation distance
				if (locateCount % 2 == 1) {
					int timeSpan = locationClient.getLocOption().getScanSpan();
					Log.e(logTag, "当前百度定位时间间隔：" + timeSpan + " ms");
					// Fixes with locateCount 1, 3, 5… reach this point, that is the 2nd, 4th and
					// 6th qualifying fixes. The switch happens only while the span is 2000 ms, so
					// it fires once for each startLocating(2000).
					if (timeSpan == 2000) {
						locationClient.stop();
						// 2 × 60 × 1000 = 120000 ms, which is two minutes between fixes from now
						// on.
						startLocating(2 * 60 * 1000);
					}
					naviDistanceKm(myLatLng, userLatLng);
				}
				locateCount++;
			}
		}
	}


}
