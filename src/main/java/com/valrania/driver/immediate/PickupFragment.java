/*
 * Shows the driver's way to the 4S shop on a map, with the shop marker, the live position, an
 * arrival estimate and buttons handled by ButtonClickListener. Fixes reach LocationListener, which
 * updates currentLatLng, midLatLng and zoomLevel. The first fix after each new view fits both
 * points on screen, and later fixes re-centre on the midpoint while followMode holds. Positioning
 * starts every 2 s and slows to every 120 s after the second counted fix. PickupOrderInfoHandler
 * refreshes the order and shopLatLng on each start.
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
import com.baidu.mapapi.map.MapStatus;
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

/**
 * 去4S店接车，地图模式   紧急接车
 * */
public class PickupFragment extends BaseFragment {
	private MapView mapView = null;
	BaiduMap baiduMap = null;
	private UiSettings uiSettings;

	private TextView distanceText;// 下方：预计到达时间
	private TextView addressText;// 下方：4S店地址
	private TextView userNameView;// 预约人姓名

	ImageButton telButton;// 呼叫预约人
	ImageButton locateButton;// 请求定位
	Button naviButton;// 4s店导航
	Button confirmButton;// 开始送车

	/**
	 * Replaced on every fix; also written by fitBounds.
	 */
	LatLng currentLatLng;// 司机当前位置
	LatLng shopLatLng;// 4S店地址
	/**
	 * The plain average of the two latitudes and of the two longitudes. It stays null until the
	 * first fix.
	 */
	LatLng midLatLng;// 司机和4S店中间点

	BitmapDescriptor carIcon;// 司机的图标
	BitmapDescriptor bannerIcon;// 4S店的图标

	NewOrderModel orderModel;
	private final String logTag = "S3GoTo4SShopFragmentView";

	// 定位相关
	MyLocationConfiguration.LocationMode locationMode;
	LocationClient locClient;
	public LocationListener locationListener = new LocationListener();
	LocationClientOption locOption;
	public Context context = getActivity();
	MapStatusUpdate mapStatusUpdate;// 地图的缩放
	/**
	 * While true, the next fix calls fitBounds. initViews sets it true again whenever a new view
	 * replaces the old map.
	 */
	boolean firstLocate = true;// 第一次定位
	/**
	 * Counts fixes only while shopLatLng is set. The value 1, reached on the second counted fix,
	 * triggers the slower span.
	 */
	int locateCount = 0;// 定位次数
	/** 定位控制、显示逻辑 */
	boolean followMode = true;
	/**
	 * Derived from the driver-to-shop distance on each fix, plus 1 when they are under 50 m apart.
	 */
	float zoomLevel;

	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment keeps this object, its fields and its location client when the
		// activity is recreated; onCreate and onDestroy are not called again for that change.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_s1_takecar, container,
				false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the page fetches the order again and moves the
		// map back to the shop.
		loadOrderInfo(model.getOrderUUid());
	}

	protected void initViews(View rootView) {

		// The retained instance gets a new view after a configuration change: the old view's map
		// and icons are freed, and the new map is fitted again at its first fix.
		if (mapView != null) {
			mapView.onDestroy();
			bannerIcon.recycle();
			carIcon.recycle();
			firstLocate = true;
		}
		bannerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.ic_banshou1);
		mapView = (MapView) rootView.findViewById(R.id.bmapView);
		distanceText = (TextView) rootView.findViewById(R.id.tvDistance);
		addressText = (TextView) rootView
				.findViewById(R.id.tvGetCarAddress);
		userNameView = (TextView) rootView.findViewById(R.id.tvUserName);

		telButton = (ImageButton) rootView.findViewById(R.id.ibtnTel);
		locateButton = (ImageButton) rootView.findViewById(R.id.ibtnRequestLoc);
		naviButton = (Button) rootView.findViewById(R.id.btnNavigation);
		confirmButton = (Button) rootView.findViewById(R.id.btnConfirm);
		userNameView.setText(model.getUserName());
		addressText.setText(model.getShop4SAddress());

		confirmButton.setVisibility(View.GONE);
		RoundAngleImageView faceView = (RoundAngleImageView) rootView
				.findViewById(R.id.ivFace);

		KJBitmap kjBitmap = new KJBitmap();
		kjBitmap.displayWithErrorBitmap(faceView, model.getUserFace(),
				R.drawable.user_driver_default);

		ButtonClickListener buttonClickListener = new ButtonClickListener(this);

		// Only filled from the model while it is empty, so a shop position already set by the
		// order-info reply survives a new view.
		if (shopLatLng == null) {
			shopLatLng = new LatLng(model.getShop4SLatitude(),
					model.getShop4SLongitude());

		}

		initMap();

		locateButton.setOnClickListener(buttonClickListener);
		telButton.setOnClickListener(buttonClickListener);
		naviButton.setOnClickListener(buttonClickListener);
		confirmButton.setOnClickListener(buttonClickListener);

	}

	protected void initMap() {
		// 初始化地图
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(shopLatLng)
						.overlook(0).build());
		// Opens on the shop with no tilt. The view widens to include the driver when the first fix
		// calls fitBounds.
		baiduMap.animateMapStatus(statusUpdate, 1000);

		// 是否显示指南针
		uiSettings.setCompassEnabled(false);
		// 设置是否允许缩放手势，默认true允许
		uiSettings.setZoomGesturesEnabled(true);
		// 设置是否允许拖动手势，默认true允许
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);

		uiSettings.setOverlookingGesturesEnabled(false);

		locationMode = MyLocationConfiguration.LocationMode.NORMAL;

		carIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_car);
		MyLocationConfiguration config = new MyLocationConfiguration(
				locationMode, false, carIcon);
		baiduMap.setMyLocationConfigeration(config);

		baiduMap.setMyLocationEnabled(true);

		// Made once per instance on the application context and reused by each later view.
		if (locClient == null) {
			locClient = new LocationClient(getActivity().getApplication());
		}

		// Starts with a 2000 ms span. LocationListener compares against exactly this value when it
		// slows positioning down.
		startLocation(2000);

		baiduMap.setOnMapTouchListener(new PickupMapTouchListener(this));

	}

	/**
	 * 标记4S店，并让地图同时显示4S店和当前位置
	 * */
	public void fitBounds(LatLng current) {

		// The shop marker is added here and nowhere else in this class, so it appears once per
		// view, on the first fix.
		currentLatLng = current;

		// 添加4S店Marker
		MarkerOptions marker4S = new MarkerOptions().position(shopLatLng)
				.icon(bannerIcon).zIndex(9).anchor(0.5f, 1);
		baiduMap.addOverlay(marker4S);

		ArrayList<BitmapDescriptor> givenList = new ArrayList<BitmapDescriptor>();
		givenList.add(bannerIcon);

		// 指定坐标点
		LatLng northeast = shopLatLng;
		// The bounds builder spans whatever points are included, so it does not matter which of
		// the two is further north.
		LatLng southwest = currentLatLng;

		// 设置实际可视内容
		LatLngBounds bounds = new LatLngBounds.Builder().include(northeast)
				.include(southwest).build();
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);

		baiduMap.animateMapStatus(statusUpdate, 1000);

		baiduMap.setMapStatus(statusUpdate);

	}

	@Override
	protected void updateDistanceUI(int distance, int duration) {
		String distanceUnit = CommonUtil.formatDistanceMeters(distance);
		model.setUserDistance(distanceUnit);
		// duration is divided by 60 twice, so it is taken as seconds. For example, 5400 gives 90
		// minutes, hour 1 and minute 30, shown as 预计1小时30分后到达.
		int minutes = duration / 60;

		int hour = minutes / 60;
		int minute = minutes % 60;
		String finishAtTxt = "预计" + hour + "小时" + minute + "分后到达";
		distanceText.setText(finishAtTxt);

		if (baiduMap == null) {
		}
	}

	@Override
	public void onPause() {
		// Only the map view is paused. The location client keeps running and is restarted in
		// onResume only if it has stopped.
		if (mapView != null)
			mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {

		if (baiduMap == null) {
			Log.e(logTag, "mBaiduMap==null 为空了。 " + "onResume");
		}
		if (mapView == null) {
			Log.e(logTag, "mMapView==null 为空了。 " + "onResume");
		}
		if (locClient == null) {
			Log.e(logTag, "mLocClient==null 为空了。  " + "onResume");
		} else {
			Log.e(logTag, "mLocClient不为空。 onResume" + "mLocClient.isStarted()"
					+ locClient.isStarted());
			// Restarts a client that was stopped so that fixes resume with the current option.
			if (!locClient.isStarted()) {
				locClient.start();
			}
		}

		PrefsHelper.putInt(context, "5rR0OW8g3eT1Ma90", 3);
		if (mapView != null)
			mapView.onResume();
		super.onResume();

	}

	@Override
	public void onDestroy() {

		Log.e(logTag, "onDestroy执行");
		// The client is stopped and the location layer disabled before the map view is destroyed,
		// so no fix is drawn onto a destroyed map.
		if (locClient != null)
			locClient.stop();
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null)
			mapView.onDestroy();
		super.onDestroy();

		if (bannerIcon != null)
			bannerIcon.recycle();

		if (routePlanSearch != null) {// 线路规划搜索，释放资源
			routePlanSearch.destroy();
		}

	}

	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mapView is set in the first initViews, so this drops fixes that come before any view
			// exists.
			if (location == null || mapView == null) {
				return;
			}

			// The midpoint uses the model's shop coordinates, while the distance below uses
			// shopLatLng. For example, a shop longitude of 116.40 and a driver at 116.30 give
			// 116.35.
			double centerX = (model.getShop4SLongitude() + location
					.getLongitude()) / 2;
			double centerY = (model.getShop4SLatitude() + location
					.getLatitude()) / 2;

			// Accuracy and position come from the fix, but the heading is fixed at 100 rather than
			// read from it.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			baiduMap.setMyLocationData(locData);

			currentLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			double distance_m = DistanceUtil.getDistance(shopLatLng,
					currentLatLng);
			// The distance is truncated to whole metres before the zoom level is looked up.
			zoomLevel = CommonUtil.getZoomLevel(((int) distance_m), 4);

			midLatLng = new LatLng(centerY, centerX);

			// The first fix fits both points before the follow logic runs, and on that fix the
			// follow logic leaves the camera alone because locateCount is still 0.
			if (firstLocate) {
				firstLocate = false;
				fitBounds(currentLatLng);
			}

			if (shopLatLng != null) {
				if (distance_m < 50)
					zoomLevel += 1;
				if (followMode) {
					// The camera follows only from the third counted fix, so the first-fix fit is
					// not overridden right away.
					if (locateCount > 1) {
						try {

							if (baiduMap != null) {
								mapStatusUpdate = MapStatusUpdateFactory
										.newLatLngZoom(midLatLng, zoomLevel);
								baiduMap.setMapStatus(mapStatusUpdate);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// True on counted fixes 1, 3, 5 and so on. Only the first of these still finds the
				// 2000 ms span, so the slowdown happens once, while the route request repeats on
				// every other fix.
				if (locateCount % 2 == 1) {// 每两次定位触发一次

					int scanSpan = locClient.getLocOption().getScanSpan();

					Log.e(logTag, "开始转换为60秒一次了。" + scanSpan);
					// 如果还是2000，则修改为120秒一次。
					if (scanSpan == 2000) {

						// The client is stopped and restarted with 60 × 2000 = 120000 ms between
						// fixes.
						locClient.stop();
						startLocation(60 * 2000);
					}

					// 路线规划
					naviDistanceKm(currentLatLng, shopLatLng);

				}
				locateCount++;
			}

		}

	}

	/**
	 * 获取 订单详情信息
	 */
	protected void loadOrderInfo(String orderUuid) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = ApiConfig.getBaseUrl() + "/mobile/driver/order-info/"
				+ orderUuid;
		client.addHeader("EVA-ACCESS-TOKEN", getUserToken());
		client.get(url, new PickupOrderInfoHandler(this, url));
	}

	protected void startLocation(int span) {
		// The listener is registered again on every call, including the restart that slows
		// positioning down.
		locClient.registerLocationListener(locationListener);// 注册监听函数
		locOption = new LocationClientOption();

		locOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locOption.setOpenGps(true);// 可选，默认false,设置是否使用gps
		locOption.setCoorType("bd09ll");
		locOption.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

		locOption.setIsNeedAddress(true);
		locClient.setLocOption(locOption);
		locClient.start();

	}

}
