/*
 * A base Fragment that gives screens shared helpers. It reads the token and user name from
 * preferences, and takes the order model from its arguments in onCreate. It can PUT a new order
 * status and then open the next activity with that model, and plan a driving route whose result
 * goes to the updateDistanceUI hook. It can also launch an installed map app for navigation, and
 * show or close a loading dialog. model, routePlanSearch and dialog are instance state shared
 * across these calls.
 */
package com.valrania.driver.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valrania.driver.R;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;

import org.apache.http.Header;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * getClass() gives the runtime subclass, so each screen logs under its own name.
     */
    final String TAG=getClass().getSimpleName();
    private String title="ValraNia";

    //在没有切换界面处理型的等待窗口
    Dialog dialog = null;

    //界面更新委托
    public interface UiUpdateCallbacks{
        /*
         * 收到在处理界面的推送通知的窗口更新
         * */
        public void updateOnOffUi(DriverInfoModel driverInfoModel, String title);
    }

    /**
     * The stored token is sent as the EVA-ACCESS-TOKEN header in updateOrderStatus.
     */
    public String getUserToken(){
        return PrefsHelper.getString(this.getActivity(),"Os3J2PuS4WCQQlvqj");
    }

    public NewOrderModel model;

    public void setNewOrderModel(NewOrderModel md){
        this.model=md;
    }

    public String getUserName(){
        return PrefsHelper.getString(this.getActivity(),"W4wM5Ya8vQ6Xd0hZz");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no Bundle was set, so the fragment must be created with
        // arguments. The value read here replaces any model set earlier through setNewOrderModel.
        model = (NewOrderModel) this.getArguments().getSerializable("iO0G7lo4qjB62qVK");

    }

    public void setTopTitle(String t){
        this.title=t;
    }

    /**
     * The host activity must be a UserCenterActivity, or the cast throws ClassCastException.
     */
    public void showTop(){
        ((UserCenterActivity)this.getActivity()).showTopBox();
    }

    /**
     * Returns the first visible fragment in the manager's list order, skipping null entries.
     * Returns null if none is visible.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    public void showBtnInfo(boolean visible){
        ((UserCenterActivity)this.getActivity()).setInfoButtonVisible(visible);
    }
    //请求服务器更新订单的状态，并跳转到下一个界面，并传递该订单信息，Class<?> 是一个Activity
    public void updateOrderStatus(final Context context, final Class<?> cls, String orderId, String status){
        AsyncHttpClient client = new AsyncHttpClient();
        // For example, orderId 42 and status 3 give base URL + /mobile/order/42/3.
        String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderId+ "/" + status;
        client.addHeader("EVA-ACCESS-TOKEN",getUserToken());
        client.put(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The app moves on only with HTTP 200 and a non-null target class. The intent
                    // carries the current model under the same key onCreate reads.
                    if(cls!=null&& statusCode == 200){
                        Intent intent = new Intent();
                        intent.setClass(context, cls);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("iO0G7lo4qjB62qVK",model);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch( Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure is only logged, with no retry and no message to the user.
                error.printStackTrace();
            }
        });
    }

    //获取订单类型
    public int getIntOrderType(){
        // Without a model the type defaults to 1. Otherwise OrderParser derives the code from the
        // order type and the service type.
        int orderType=1;
        if(model != null){
            orderType=OrderParser.getOrderTypeCode(model.getOrderType(),model.getServiceType());
        }
        return orderType;
    }

    //规划当前位置到目的地的驾车距离
    public RoutePlanSearch routePlanSearch;
    public DrivingRoutePlanOption drivingRoutePlanOption;

    /**
     * A null destination only logs a warning and runs no search. The start point is not checked.
     */
    public void naviDistanceKm(LatLng from, LatLng to) {
        if (to == null) {
            Log.w(TAG,"naviDistanceKm  toPosition==null ");
        }else {
            // 获取路线规划实例，先释放上一次的
            if (routePlanSearch != null)
                routePlanSearch.destroy();
            // The field always holds the latest search, the one the result listener releases on
            // success.
            routePlanSearch = RoutePlanSearch.newInstance();
            drivingRoutePlanOption = new DrivingRoutePlanOption();
            drivingRoutePlanOption.from(PlanNode.withLocation(from));
            drivingRoutePlanOption.to(PlanNode.withLocation(to));
            drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
            // 设置查询结果的监听者
            routePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {}

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {}

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    // Only NO_ERROR and AMBIGUOUS_ROURE_ADDR pass here. An ambiguous address is
                    // only logged, and any other error or a null result logs that no route was
                    // found.
                    if (drivingRouteResult != null && (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR
                            || drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
                        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                            Log.e(TAG,"起终点或途经点地址有岐义，通过以下接口获取建议查询信息");
                        } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR && drivingRouteResult.getRouteLines() != null) {
                            // Only the first planned route is used, and its distance and duration
                            // go to updateDistanceUI.
                            RouteLine<DrivingRouteLine.DrivingStep> routeLine = drivingRouteResult.getRouteLines().get(0); // 获取规划后的第一条路线
                            // 规划路线全程的时间
                            int time = routeLine.getDuration();
                            // 获取规划路线的总距离
                            int dis = routeLine.getDistance();
                            try {
                                // Exceptions from the subclass hook are caught so the search below
                                // is still released.
                                updateDistanceUI(dis, routeLine.getDuration());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The search is released only after a successful route. After an
                            // ambiguous or failed result it stays until the next naviDistanceKm
                            // call destroys it.
                            if(routePlanSearch!=null) {
                                // 清除本次搜索
                                routePlanSearch.destroy();
                            }
                        }
                    } else {
                        Log.e(TAG, "DrivingRouteResult=null没有找到路线");
                    }

                }
            });
            // The search runs asynchronously, and its result arrives in the listener set above.
            routePlanSearch.drivingSearch(drivingRoutePlanOption);
        }
    }

    /**
     * An empty hook that subclasses override to show the planned distance and duration.
     */
    protected void updateDistanceUI(int km, int duration) {
    }


    ///////////GPS Navi
    public void startGPSNavi(double endLat, double endLng) {
        // Index 0 holds the saved start point as two stored values joined by a comma, and index 1
        // holds the destination as "lat,lng".
        List<String> latLngList = new ArrayList<>();
        String longitude = PrefsHelper.getString(this.getActivity(), "FRTY567526GoFyK");
        latLngList.add(PrefsHelper.getString(this.getActivity(), "OjtWFKCd4lOyxLKR") + "," +longitude);
        latLngList.add(endLat + "," + endLng);
        try {
            // Amap is tried first, then Baidu Map, and otherwise a toast is shown. For Amap the
            // converted "lat,lng" string becomes lat=...&lon=... when its comma is replaced, e.g.
            // "39.9,116.4" gives lat=39.9&lon=116.4.
            if(CommonUtil.isAppInstalled(this.getActivity(), "com.autonavi.minimap")) {               //android://navi?sourceApplication=自定义参数&lat=39.329900&lon=116.409522&keywords=中关村&style=导航方式,
                String mStartPoint = latLngList.get(0);
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=amap&"
                        +"lat="+ CommonUtil.convertBd09ToGcj02(endLat,endLng).replace(",","&lon=")
                        + "&poiname=目标位置"
                        + "&dev=" + 0
                        + "&style=2");
                intent.addCategory("android.intent.category.DEFAULT");
                startActivity(intent);
            }else if(CommonUtil.isAppInstalled(this.getActivity(), "com.baidu.BaiduMap")){
                // The Baidu intent passes the start and destination strings from the list without
                // coordinate conversion.
                Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + latLngList.get(0) +"|name:我的位置" +
                        "&destination=latlng:" + latLngList.get(1) + "|name:目标位置" +
                        "&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            }else{
                DialogUtil.showToast(this.getActivity(),"没有安装百度或高德地图客户端");
            }
        } catch ( URISyntaxException e) {
            e.printStackTrace();
            // Intent.getIntent throws URISyntaxException when the URI cannot be parsed, and its
            // message is shown in a toast.
            DialogUtil.showToast(this.getActivity(),"出错了："+e.getMessage());
        }
    }





    /**
     * Builds a dialog that the back key cannot dismiss, with the loading animation running on its
     * image and msg as the text.
     */
    private Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.cl_dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils
                .loadAnimation(context, R.anim.loading1);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }


    /**
     * An open dialog is reused, and otherwise one is created with a fixed loading message.
     */
    public void showLoading(){
        if(dialog==null) {
            dialog = createLoadingDialog(this.getActivity(), "正在加载中....");// 创建自定义样式dialog
        }
        // 显示dialog
        dialog.show();
    }
    public void closeLoading(){
        if(dialog!=null){
            // dialog消失
            dialog.dismiss();
            // The field is cleared so the next showLoading builds a new dialog with the current
            // activity.
            dialog=null;
        }
    }

}
