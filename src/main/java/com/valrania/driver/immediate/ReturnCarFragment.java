/*
 * Shows the driver's way to an order's return point on a Baidu map, with customer details and
 * buttons wired to ReturnCarClickListener. onStart takes the order from the fragment arguments and
 * requests fresh order info. ReturnCarOrderInfoHandler then updates the destination and the
 * address. Location fixes arrive in LocationListener, which draws the destination marker once and
 * keeps the camera on the car–destination midpoint while following is on. Every second fix it
 * refreshes the navigation distance, and the first such fix slows polling. The retained instance
 * keeps its location client across view rebuilds, and onDestroy stops it and frees the map.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.PrefsHelper;

import java.util.ArrayList;

import org.kymjs.kjframe.KJBitmap;

public class ReturnCarFragment extends BaseFragment {
	/**
	 * Set to the host activity in onCreateView; onResume and the handlers read it.
	 */
	public Context context = getActivity();	
	private final String logTag = "S8ReturnCarFragmentView";

	private TextView distanceText;
	private TextView userNameText;
	TextView addressText;
	ImageButton telButton;
	ImageButton requestLocButton;
	Button navigationButton;
	Button confirmButton;
	View rootView;
	/**
	 * Order last parsed by ReturnCarOrderInfoHandler; it stays null until that reply arrives with
	 * usable content.
	 */
	NewOrderModel fetchedOrder;
	BitmapDescriptor destMarkerIcon;
	
	
	BitmapDescriptor handoverIcon;

	private MapView mapView;
	BaiduMap baiduMap;
	private UiSettings uiSettings;
	MyLocationConfiguration.LocationMode locationMode;
	LocationClient locationClient;
	LocationClientOption locationOption;
	MapStatusUpdate mapStatus;
	BitmapDescriptor carIcon;
	/**
	 * Destination for the marker and the distance. It is first taken from the passed order in
	 * initViews and later replaced by the fetched order.
	 */
	LatLng toLatLng;
	LatLng currentLatLng;
	/**
	 * Midpoint and zoom from the latest fix that had a destination. ReturnCarClickListener reuses
	 * them to recentre, and mapCenter stays null until such a fix.
	 */
	LatLng mapCenter;
	float zoomLevel;

	public LocationListener locationListener = new LocationListener();
	/**
	 * True until a fix draws the overlay; initViews sets it again when the view is rebuilt.
	 */
	boolean firstLocate = true;
	/**
	 * Counts fixes: counts 1, 3, 5 (the 2nd, 4th, 6th fix) trigger the distance refresh.
	 */
	int locateCount = 0;
	/**
	 * Cleared on any map touch and set again by the locate button; while false, fixes do not move
	 * the camera.
	 */
	boolean followMyLocation = true;
	/**
	 * ReturnCarOrderInfoHandler sets this when the order-info request finishes, whether it
	 * succeeded or failed.
	 */
	boolean requestDone = false;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields such as the location client and counters outlive configuration changes, so
		// initViews may find an earlier mapView to free.
		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_s1_takecar, container,
				false); // 第三个参数必须为false
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The argument replaces model on every start, and a non-null order triggers a new
		// order-info request. getArguments must not be null here.
		model = (NewOrderModel) this.getArguments().getSerializable(
				"iO0G7lo4qjB62qVK");
		if (model != null) {
			loadOrderInfo(model.getOrderUUid());
		}

	}

	@Override
	protected void updateDistanceUI(int distance, int duration) {
		String distanceDes = CommonUtil.formatDistanceMeters(distance); // 米单位
		distanceText.setText("与顾客车辆的距离" + distanceDes);
	}

	protected void initViews(View view) {
		// The retained instance gets a new view after a configuration change: the old view's map
		// is freed, and the new map gets its overlay again at its first fix.
		if (mapView != null) {
			mapView.onDestroy();
			firstLocate = true;
		}
		destMarkerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_house1);
		handoverIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_banshou);
		mapView = (MapView) view.findViewById(R.id.bmapView);
		distanceText = (TextView) view.findViewById(R.id.tvDistance);
		userNameText = (TextView) view.findViewById(R.id.tvUserName);
		addressText = (TextView) view.findViewById(R.id.tvGetCarAddress);
		telButton = (ImageButton) view.findViewById(R.id.ibtnTel);
		requestLocButton = (ImageButton) view.findViewById(R.id.ibtnRequestLoc);
		navigationButton = (Button) view.findViewById(R.id.btnNavigation);
		confirmButton = (Button) view.findViewById(R.id.btnConfirm);
		
		// Any other order keeps the confirm button out of the layout entirely.
		if (getIntOrderType()==4 || model.getCancelStatus().equals ("CANCEL_WAITING")) {
			confirmButton.setText("确认到达");
		} else {
			confirmButton.setVisibility(View.GONE);
		}

		userNameText.setText(model.getUserName());
		distanceText.setText("与顾客车辆的距离");
		addressText.setText(model.getReturnAddress());
		RoundAngleImageView ivUserFace = (RoundAngleImageView) view
				.findViewById(R.id.ivFace);

		KJBitmap kjb = new KJBitmap();
		kjb.displayWithErrorBitmap(ivUserFace, model.getUserFace(),
				R.drawable.user_driver_default);

		ReturnCarClickListener btnClickListener = new ReturnCarClickListener(
				this);
		if (model != null) {
			// This is the first return point, taken from the passed order. ReturnCarOrderInfoHandler
			// replaces it when the server answers.
			toLatLng = new LatLng(model.getReturnLatitude(),
					model.getReturnLongitude());
		}
		
		// Runs after mapView and toLatLng are set, because it starts location and the first fix
		// places the marker at toLatLng.
		initMap();
		requestLocButton.setOnClickListener(btnClickListener);
		telButton.setOnClickListener(btnClickListener);
		navigationButton.setOnClickListener(btnClickListener);
		confirmButton.setOnClickListener(btnClickListener);
	}
	
	@Override
	public void updateOrderStatus(Context context, Class<?> cls, String orderUUid, String newStatus){
		AsyncHttpClient httpClient = new AsyncHttpClient();
		
		// For example, order abc and status DRIVER_ARRIVED give
		// base/mobile/order/abc/DRIVER_ARRIVED, sent as a PUT without a body.
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderUUid + "/" + newStatus;
		
		httpClient.addHeader("EVA-ACCESS-TOKEN",getUserToken());
		httpClient.put(url, new OrderStatusHandler(this,cls,context));
	}
	protected void initMap() {
		mapView.showZoomControls(false); // 隐藏缩放控件
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false); // 指南针
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false); // 俯视图

		// 定位图层设置
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// Also used by ReturnCarClickListener when it rebuilds the location configuration.
		carIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, false, carIcon));
		baiduMap.setMyLocationEnabled(true);
		// 百度定位地图相关
		if (locationClient == null) {
			// The client is created once and kept across view rebuilds, because the instance is
			// retained.
			locationClient = new LocationClient(getActivity().getApplication());
		}
		// Starts by polling every 2000 ms; LocationListener later switches this to two minutes.
		startLocation(2000);
		
		baiduMap.setOnMapTouchListener(new ReturnCarMapTouchListener(this));
	}


	// 初始第一个 OV
	public void initOverlay(LatLng llStart) {

		this.currentLatLng = llStart;
		Log.e(logTag, "正进行了一轮 " + "initOverlay");
		// 添加终点图标
		MarkerOptions endMarker = new MarkerOptions().position(toLatLng)
				.icon(destMarkerIcon).zIndex(9).anchor(0.5f, 1.0f);
		baiduMap.addOverlay(endMarker);

		// 让地图标注层完全显示
		LatLngBounds bounds = null;
		MapStatusUpdate statusUpdate = null;
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		giflist.add(destMarkerIcon);

		// Bounds that hold both the car and the destination, so the first view shows both points.
		bounds = new LatLngBounds.Builder().include(toLatLng).include(llStart)
				.build();
		statusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);

		baiduMap.animateMapStatus(statusUpdate, 1000);
		baiduMap.setMapStatus(statusUpdate);
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {

		// Stores 8 under this key on every resume. UserScoreFragment stores 9 under the same key,
		// and EvaluationHandler sets it to 0.
		PrefsHelper.putInt(context, "5rR0OW8g3eT1Ma90", 8);
		if (baiduMap == null) {
			Log.e(logTag, "mBaiduMap==null 为空了。 " + "onResume");
		}
		if (mapView == null) {
			Log.e(logTag, "mMapView==null 为空了。 " + "onResume");
		}
		if (locationClient == null) {
			Log.e(logTag, "mLocClient==null 为空了。  " + "onResume");
		} else {
			Log.e(logTag,
					"mLocClient不为空。 " + "onResume"
							+ "mLocClient.isStarted()"
							+ locationClient.isStarted());
			// Starts polling again if the client is not running.
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
		}
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			// Location stops before the map is freed; the listener also returns once mapView is
			// null, which covers a fix already in the queue.
			locationClient.stop();
		}
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		super.onDestroy();
		if (destMarkerIcon != null) {
			destMarkerIcon.recycle();
		}
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	protected void loadOrderInfo(String orderUUid) {
		AsyncHttpClient client = new AsyncHttpClient();

		// Sends a GET with the token header. ReturnCarOrderInfoHandler updates toLatLng and the address
		// text from the reply.
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/order-info/"
				+ orderUUid;

		client.addHeader("EVA-ACCESS-TOKEN", this.getUserToken());

		client.get(url, new ReturnCarOrderInfoHandler(this, url));
	}

	// 百度定位相关
	protected void startLocation(int frequency) {
		// Called from initMap and again from LocationListener with a new interval. Each call
		// builds a new option object and starts the client.
		locationClient.registerLocationListener(locationListener);

		locationOption = new LocationClientOption();
		locationOption
				.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度定位
		locationOption.setOpenGps(true); // 打开GPS
		// bd09ll gives latitude and longitude in Baidu's coordinate system, which matches the
		// map's LatLng values.
		locationOption.setCoorType("bd09ll"); // 设置坐标类型
		locationOption.setScanSpan(frequency);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.start();

	}

	// 百度定位监听器
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null mapView means onDestroy has already run.
			if (location == null || mapView == null) {
				return;
			}

			// The midpoint is the plain average of each coordinate and uses the model's return
			// point, not toLatLng. For example, return longitude 116.40 and a fix at 116.30 give
			// 116.35.
			double centerLongitude = (model.getReturnLongitude() + location
					.getLongitude()) / 2;
			double centerLatitude = (model.getReturnLatitude() + location
					.getLatitude()) / 2;

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			currentLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());

			// Only the first fix after creation or a view rebuild adds the destination marker and
			// fits both points.
			if (firstLocate) {
				firstLocate = false;

				initOverlay(currentLatLng);
			}

			// Without a destination there is no distance, zoom or centre to compute, so the camera
			// stays where it is.
			if (toLatLng == null) {
				Log.e(logTag, "llTo==null");
				return;
			}

			double naviDistanceM = DistanceUtil.getDistance(toLatLng,
					currentLatLng);
			// Zoom comes from CommonUtil.getZoomLevel for the distance in whole metres. Under 50 m
			// it goes up one level for a closer view.
			zoomLevel = CommonUtil.getZoomLevel((int) naviDistanceM, 4);

			mapCenter = new LatLng(centerLatitude, centerLongitude);
			if (naviDistanceM < 50) {
				zoomLevel++;
			}
			if (followMyLocation) {
				try {
					if (baiduMap != null) {
						mapStatus = MapStatusUpdateFactory.newLatLngZoom(
								mapCenter, zoomLevel);
						baiduMap.setMapStatus(mapStatus);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 每两次定位更新一次导航距离，首次后把定位间隔改为两分钟
			if (locateCount % 2 == 1) {
				// On the first run the span is still 2000 ms, so the client restarts at 120000 ms.
				// Later runs read 120000 and skip the restart.
				int curSpan = locationClient.getLocOption().getScanSpan();
				Log.e(logTag, "当前百度定位时间间隔：" + curSpan + " ms");
				if (curSpan == 2000) {
					locationClient.stop();
					startLocation(1000 * 60 * 2);
				}
				// This runs on every qualifying fix, whether or not the interval changed.
				naviDistanceKm(currentLatLng, toLatLng);
			}
			locateCount++;
		}

	}

}
