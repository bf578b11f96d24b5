/*
 * Home screen shown after the driver starts work: a left drawer picks fragments for a shared
 * container, and order status drives navigation to the matching step activity. onCreate fetches
 * the driver's current info and wires the menu and info buttons, whose listeners call back into
 * this activity. navigateByOrderStatus and navigateByStoreOrderStatus map a server order status to
 * a step screen number and target activity. They compare that status with the last status and
 * screen number kept in preferences, then save the new status, update the local database row and
 * start the target. onResume records a key built from the order extras so the same order state is
 * handled only once. A cancelled order dialog leads to a return request.
 */
package com.valrania.driver.immediate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.StringUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.fragment.LeftDrawerFragment;
import com.valrania.driver.model.AppEnum;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.BaseOrderFragmentActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.OrderParser;
import com.valrania.driver.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.kymjs.kjframe.KJDB;

/**
 * 上班后的首页，使用左侧抽屉菜单加Fragment的方式显示，并根据订单状态跳转到对应的界面。
 */
public class MainActivity extends BaseOrderFragmentActivity implements BaseFragment.UiUpdateCallbacks,
        LeftDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    LeftDrawerFragment leftDrawer;

    /**
     * 当前正在显示的Fragment
     */
    public Fragment currentFragment;


    /**
     * 上一次显示的Fragment
     */
    public Fragment previousFragment;

    /**
     * 当前订单信息
     */
    public NewOrderModel currentOrder;

    /**
     * Used to store the last screen title. For use in {@link #setTitleText(String)}.
     */
    private CharSequence titleText = "valrania";

    /**
     * 上次按返回键的时间
     */
    private long lastBackPressTime = 0;
    /**
     * Opens the left drawer through MenuClickListener.
     */
    public ImageButton menuButton;
    /**
     * Opens the order position screen through OrderPositionClickListener, which only acts once
     * currentOrder is set.
     */
    public ImageButton infoButton;

    /**
     * Also used as the log tag by ReturnOrderResponseHandler.
     */
    String logTag="MainBase";
    LinearLayout topBox;
    /**
     * Context used for preferences, the local database and the top-activity lookup in the
     * navigation methods.
     */
    Context activityContext = MainActivity.this;
    String pendingValue="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById and findFragmentById calls below, which
        // look up views from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);

        // Starts an asynchronous request; its result goes to DriverInfoHandler, not to this
        // method.
        loadDriverInfo();

        // The drawer fragment is declared in the layout; setUp binds it to the DrawerLayout so
        // openMenu can slide it in.
        leftDrawer = (LeftDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        leftDrawer.setUp(R.id.left_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        topBox = (LinearLayout) this.findViewById(R.id.rlTopBox);
        menuButton = (ImageButton) this.findViewById(R.id.ibtnMenu);
        infoButton = (ImageButton) this.findViewById(R.id.ibtnInfo);
        infoButton.setOnClickListener(new OrderPositionClickListener(this));
        menuButton.setOnClickListener(new MenuClickListener(this));

    }

    /**
     * Despite the parameter name, this only toggles the info button.
     */
    public void setInfoButtonVisible(boolean isMenuVisible){
        if(isMenuVisible){
            infoButton.setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE keeps the button's space in the top bar, so the layout does not shift when
            // it is hidden.
            infoButton.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * The drawer receives the model even when it is null; only the log line requires a non-null
     * model.
     */
    @Override
    public void updateOnOffUi(DriverInfoModel driverInfoModel, String startTime) {
        leftDrawer.updateDriverInfo(driverInfoModel);
        if (driverInfoModel != null) {
            Log.e(logTag, driverInfoModel.getWorkingStatus() + "mTitle.toString()" + titleText.toString());
        }

    }

    /**
     * Adds currentFragment to the container under the given tag, hides the previously shown
     * fragment and updates the title. The caller must assign currentFragment before calling this,
     * because it is shown unconditionally below.
     */
    @Override
    public void onNavigationDrawerItemSelected(String fragmentTag) {
        // Read from the current intent on every selection, so after onNewIntent the newest order
        // extra is used; the order is also kept for the info button.
        currentOrder = (NewOrderModel) getIntent().getSerializableExtra("iO0G7lo4qjB62qVK");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(currentFragment != null){
            // The order is handed to the fragment as an argument before it is added.
            Bundle bundle =new Bundle();
            bundle.putSerializable("iO0G7lo4qjB62qVK", currentOrder);
            currentFragment.setArguments(bundle);
            transaction.add(R.id.container,  currentFragment, fragmentTag);
        }
        if(previousFragment != null){
            transaction.hide(previousFragment);
        }

        if (currentFragment.isDetached()) {
            transaction.attach(currentFragment);
        }
        transaction.show(currentFragment);

        // Remembering the shown fragment lets the next selection hide it.
        previousFragment = currentFragment;
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, accepting that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
        setTitleText(fragmentTag);
    }

    public void setTitleText(String str) {
        titleText = str;
        setTopTitle(str);
    }

    /**
     * 两秒内连按两次返回键退出程序
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back key down event, with no repeat, is handled here; every other event
        // goes through the normal dispatch.
        boolean isBack = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: lastBackPressTime 0 and a press at time T gives T greater than 2000, so a
            // toast appears and T is stored; a second press 1500 ms later exits, one 2500 ms later
            // only shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                DialogUtil.showToast(getApplicationContext(), "再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 模拟Home
                Intent i = new Intent(Intent.ACTION_MAIN);
                // The home intent moves the user to the launcher before the process is terminated
                // below.
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Returning true consumes every first back press, so the activity never finishes
            // through the default back handling.
            isBack = true;
        } else {
            isBack = super.dispatchKeyEvent(event);
        }
        return isBack;
    }



    /**
     * Builds a dialog that the user can only leave through its positive button, which sends the
     * return request through ResumeOrderListener.
     */
    void showCancelledOrderDialog(Context context, final NewOrderModel currentOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("友情提示");
        builder.setMessage("您的订单已被取消，请还车至车主");
        builder.setPositiveButton("开始还车", new ResumeOrderListener(this,currentOrder));
        AlertDialog alertDialog = builder.create();
        // Disabling cancel, outside touch and the search key together removes every other way to
        // dismiss the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogKeyBlockListener(this));
        alertDialog.show();
    }


    /**
     * Skips the request when the order uuid is null or empty; the response is only logged by
     * ReturnOrderResponseHandler.
     */
    public void returnOrder(NewOrderModel orderModel) {
        if (orderModel.getOrderUUid() != null
                && !StringUtils.isEmpty(orderModel.getOrderUUid())) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The uuid is placed in the path with RETURN as the target state, and the request is
            // sent as a PUT with the access token header.
            String url = ApiConfig.getBaseUrl() + "/mobile/order/"+orderModel.getOrderUUid()+"/RETURN";
            client.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
            client.put(url, new ReturnOrderResponseHandler(this));
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes onResume and onNavigationDrawerItemSelected read the
        // new extras instead of those from the first launch.
        this.setIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored screen number is part of the duplicate check key, so the same order state on
        // a different screen is processed again.
        int cUiActivity = PrefsHelper.getInt(activityContext, "5rR0OW8g3eT1Ma90");
        String from ="",cancelStatus="",orderStatus="",orderUUid="";
        Intent intent = getIntent();
        if(intent!=null){
            from = intent.getStringExtra("VNz7zmiFPBuzbpTK");
            String cKey = PrefsHelper.getString(activityContext, "GXzGo0luy0ZmIe85");
            NewOrderModel order_tmp = (NewOrderModel) intent.getSerializableExtra("iO0G7lo4qjB62qVK");
            // The check only applies when an order extra is present and the source extra equals
            // "ok"; otherwise nothing is recorded.
            if(order_tmp!=null && from!=null && from.equals("ok")){
                cancelStatus=order_tmp.getCancelStatus();
                orderStatus=order_tmp.getOrderStatus();
                orderUUid=order_tmp.getOrderUUid();
                // Parts are joined with no separator, for example screen 3, "ok", the cancel
                // status, DELIVERING and the uuid become one string.
                String currentKey=cUiActivity+from+cancelStatus+orderStatus+orderUUid;

                // 同一个订单状态只处理一次，防止重复刷新
                if(cKey!=null && cKey.equals(currentKey))
                {
                    Log.i(logTag, "======UserCenterActivity onResume重复刷新操作了=========" + cKey);
                    // The early return skips the refresh, but the session still resumes.
                    MobclickAgent.onResume(this);
                    return;
                }else {
                    // A new key replaces the stored one, so only the most recent order state is
                    // remembered.
                    PrefsHelper.putString(activityContext, "GXzGo0luy0ZmIe85",currentKey);

                }
            }

        }

        // Paired with MobclickAgent.onPause in onPause for session tracking.
        MobclickAgent.onResume(this);
    }

    /**
     * The handler receives the URL along with the activity.
     */
    public void loadDriverInfo() {
            AsyncHttpClient client = new AsyncHttpClient();
            String url = ApiConfig.getBaseUrl() + "/mobile/driver/current-info";
            client.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
            client.get(url, new DriverInfoHandler(this,url));
    }

    /**
     * 获取订单的详情
     */
    public void loadOrderDetail(final String orderUUid) {
        // Also rejects the literal text "null", which a null value turns into when it is
        // concatenated into a string.
        if (orderUUid == null || StringUtils.isEmpty(orderUUid)
                || orderUUid.equals("null")) {
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        String url = ApiConfig.getBaseUrl()+"/mobile/driver/order-info/" + orderUUid;
        Log.e(logTag, "开始获取订单的详情" + url);
        client.addHeader("EVA-ACCESS-TOKEN", getAccessToken());
        // This overload passes the activity context along with the request.
        client.get(activityContext, url, new OrderDetailHandler(this,url));
    }

    /**
     * 根据订单号和订单状态的变化跳转到对应的activity
     */
    protected void navigateByOrderStatus(final NewOrderModel order_, Bundle savedInstanceState) {

        // Navigates for regular orders: the status is mapped to a screen number uiOk and a target
        // class, with the target left null when that activity is already on top, so only
        // preferences and the database get updated. The method returns early for statuses it does
        // not map and for certain pairs of stored screen and new status.
        NewOrderModel order=order_;
        String oUUId= PrefsHelper.getString(activityContext, "h9pvpecnK778QGSB");
	    String ordrStatus_ = PrefsHelper.getString(activityContext, "AHHF7T8O21NTyLmR");
        int orderType = OrderParser.getOrderTypeCode(order.getOrderType(),order.getServiceType());

        int uiOk = 0;
        AppEnum.OrderStatus savedStatus = null;
        AppEnum.OrderStatus newStatus =null;
        try {
            // The catch also covers a null value when nothing has been saved yet, since valueOf
            // rejects null as well as unknown names; ERROR is the fallback.
            savedStatus= AppEnum.OrderStatus.valueOf(ordrStatus_);// 本地保存的状态可能不是合法的枚举值
        }catch (Exception e){
            savedStatus= AppEnum.OrderStatus.ERROR;
        }

        // This conversion is not guarded, so a server status with no constant in
        // AppEnum.OrderStatus throws out of this method.
        newStatus= AppEnum.OrderStatus.valueOf(order.getOrderStatus());

        // Matching is by substring of the top activity name.
        String topActivity = CommonUtil.getTopActivityName(activityContext); //获取当前最上层窗口activity的名称
        Class<?> target = null;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // MAINTAIN_OVER and PAID both open S5PayOrder and differ only in the paid_ok flag; any
        // status not listed returns without saving anything.
        switch (order.getOrderStatus()) {
            case "OCCUPIED":
                uiOk = 1;
                if (!topActivity.contains("S1TakeCar")) {
                    target = S1TakeCar.class;
                }
                break;
            case "DELIVERING":
                uiOk = 3;
                if (!topActivity.contains("S3GoTo4SShop")) {
                    target = S3GoTo4SShop.class;
                }
                break;
            case "MAINTAINING":
                uiOk = 4;
                if (!topActivity.contains("S4CarMaintenance")) {
                    target = S4CarMaintenance.class;
                }
                break;
            case "MAINTAIN_OVER":
                uiOk = 5;
                bundle.putBoolean("paid_ok",false);
                if (!topActivity.contains("S5PayOrder")) {
                    target = S5PayOrder.class;
                }
                break;
            case "PAID":
                uiOk = 6;
                bundle.putBoolean("paid_ok",true);
                if (!topActivity.contains("S5PayOrder")) {
                    target = S5PayOrder.class;
                }
                break;
            case "RETURN":
                uiOk = 8;
                if (!topActivity.contains("S8ReturnCar")) {
                    target = S8ReturnCar.class;
                }
                break;
            case "ARRIVED":
                uiOk = 9;
                if (!topActivity.contains("S9UserScore")) {
                    target = S9UserScore.class;
                }
                break;
            default:
                return;
        }

        int cUiActivity = PrefsHelper.getInt(activityContext, "5rR0OW8g3eT1Ma90");

        // These pairs return without navigating or saving: stored screen 7 with PAID (6) or
        // MAINTAINING (4), stored screen 5 with MAINTAINING, and stored screen 9 with ARRIVED.
        if(cUiActivity==7 && uiOk==6){
            Log.e(logTag,"cUiActivity == 7 && uiOk == 6  return");
            return;
        }else if(cUiActivity==7 && uiOk==4){
            Log.e(logTag,"cUiActivity == 7 && uiOk == 4 return");
            return;
        }else if(cUiActivity==5 && uiOk==4){
            Log.e(logTag,"cUiActivity == 5 && uiOk == 4");
            return;
        }else if(cUiActivity==9 &&  uiOk==9){
            Log.e(logTag,"cUiActivity == 9 && uiOk == 9");
            return;
        }
        // savedStatus cannot be null here because of the ERROR fallback, and newStatus is set or
        // the method has already thrown.
        Log.w(logTag,logTag+" 后台 cUiActivity："+cUiActivity+" /uiOk："+uiOk+" /k1.ordinal()："+savedStatus.ordinal()+"  /k2.ordinal()："+newStatus.ordinal());

        // 订单状态前进了，或者当前界面与订单状态不一致时才跳转
        if ((savedStatus != null && newStatus!=null && savedStatus.ordinal() < newStatus.ordinal()) || uiOk != cUiActivity) {
            // Reached when the status moved to a later enum constant or the screen differs; for
            // example stored screen 3 with status MAINTAINING gives uiOk 4, which differs from 3,
            // so it proceeds whatever the ordinals are. The saved status and uuid become the
            // baseline for the next comparison.
            PrefsHelper.putString(activityContext, "AHHF7T8O21NTyLmR",order.getOrderStatus());
            PrefsHelper.putString(activityContext, "h9pvpecnK778QGSB",order.getOrderUUid());
            PrefsHelper.putInt(activityContext, "OZW4iVOg11U22NXY", orderType);

            // 订单状态已经改变
            KJDB kjdb = KJDB.create(activityContext, true);
            // Single quotes in the uuid are doubled so it stays inside the SQL string literal; a
            // null uuid becomes the text "null".
            String where = "orderUUid='" + String.valueOf(order.getOrderUUid()).replace("'", "''") + "'";
            List<NewOrderModel> dbOrderModels = kjdb.findAllByWhere(
                    NewOrderModel.class, where);
            // When a local row exists, its copy takes the server status, is written back, and is
            // the order passed to the target; otherwise the server order is passed.
            if (dbOrderModels != null && dbOrderModels.size() > 0) {
                order = dbOrderModels.get(0);
                order.setOrderStatus(order_.getOrderStatus());
                kjdb.update(order, where);
            }
            if (savedInstanceState != null) {
                Log.e(logTag,"savedInstanceState != null 了");
            }else{
                Log.e(logTag,"savedInstanceState === null 了");
            }
            // A null target means that screen is already on top, so only the stored state changed.
            if (target != null && order!=null) {
                intent.setClass(activityContext,target);
                bundle.putSerializable("iO0G7lo4qjB62qVK", order);
                intent.putExtras(bundle);
                // Marks the launch with the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Store order variant of the navigation above, using AppEnum.StoreDriverOrderStatus. It has no
     * early-return pairs for the stored screen, does not save the order type, and passes the
     * server order rather than the database copy to the target.
     */
    protected void navigateByStoreOrderStatus(final NewOrderModel order_, Bundle savedInstanceState) {

        NewOrderModel order=order_;
        String oUUId= PrefsHelper.getString(activityContext, "h9pvpecnK778QGSB");
        String orderStatus = PrefsHelper.getString(activityContext, "AHHF7T8O21NTyLmR");

        AppEnum.StoreDriverOrderStatus savedStatus= null;
        AppEnum.StoreDriverOrderStatus newStatus =null;
        try {
            savedStatus= AppEnum.StoreDriverOrderStatus.valueOf(orderStatus);// 本地保存的状态可能不是合法的枚举值
        }catch (Exception e){
            savedStatus= AppEnum.StoreDriverOrderStatus.ERROR;
        }

        // CANCEL_WAITING returns before valueOf, so it never triggers navigation or saving.
        if(order.getOrderStatus().equals("CANCEL_WAITING")){
            return;
        }else{
            newStatus= AppEnum.StoreDriverOrderStatus.valueOf(order.getOrderStatus());
        }
        int uiOk=0;
        String topActivity = CommonUtil.getTopActivityName(activityContext); //获取当前最上层窗口activity的名称
        Class<?> target = null;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (order.getOrderStatus()) {
            case "OCCUPIED":
                uiOk = 1;
                if (!topActivity.contains("S1TakeCar")) {
                    target = S1TakeCar.class;
                }
                break;
            case "DRIVER_ARRIVED":
                // Here DRIVER_ARRIVED takes the unpaid payment screen that MAINTAIN_OVER uses for
                // regular orders.
                uiOk = 5;
                bundle.putBoolean("paid_ok",false);
                if (!topActivity.contains("S5PayOrder")) {
                    target = S5PayOrder.class;
                }
                break;
            case "PAID":
                uiOk = 6;
                bundle.putBoolean("paid_ok", true);
                if (!topActivity.contains("S5PayOrder")) {
                    target = S5PayOrder.class;
                }
                break;
            case "RETURN":
                uiOk = 8;
                if (!topActivity.contains("S8ReturnCar")) {
                    target = S8ReturnCar.class;
                }
                break;
            case "ARRIVED":
                uiOk = 9;
                if (!topActivity.contains("S9UserScore")) {
                    target = S9UserScore.class;
                }
                break;
            default:
                return;
        }
        int cUiActivity = PrefsHelper.getInt(activityContext, "5rR0OW8g3eT1Ma90");

        Log.w(logTag, "后台 isGoToNextActivity4："+ cUiActivity+" /uiOk："+uiOk+" /k3.ordinal()："+  savedStatus.ordinal() +"  /k4.ordinal()："+ newStatus.ordinal());

        // 订单状态前进了，或者当前界面与订单状态不一致时才跳转
        if ((savedStatus!= null && newStatus!= null && savedStatus.ordinal() < newStatus.ordinal()) || uiOk != cUiActivity) {
            PrefsHelper.putString(activityContext,"AHHF7T8O21NTyLmR",order.getOrderStatus());
            PrefsHelper.putString(activityContext, "h9pvpecnK778QGSB",order.getOrderUUid());

            // 订单状态已经改变
            KJDB kjdb = KJDB.create(activityContext, true);
            String where = "orderUUid='" + String.valueOf(order.getOrderUUid()).replace("'", "''") + "'";
            List<NewOrderModel> dbOrderModels = kjdb.findAllByWhere(
                    NewOrderModel.class, where);
            if (dbOrderModels != null && dbOrderModels.size() > 0) {
                order = dbOrderModels.get(0);
                order.setOrderStatus(order_.getOrderStatus());
                kjdb.update(order, where);
            }
            if (target != null && order!=null) {
                intent.setClass(activityContext, target);
                // Unlike navigateByOrderStatus, the order passed in is sent, even when a database
                // row was updated above.
                bundle.putSerializable("iO0G7lo4qjB62qVK", order_);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }


    /**
     * Read from preferences on each call, so every request sends the token stored at that moment.
     */
    public String getAccessToken() {
        return PrefsHelper.getString(getApplicationContext(),
                "Os3J2PuS4WCQQlvqj");
    }

    /**
     * The menu key is consumed; all other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
			/* 屏蔽Menu键 */
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session started in onResume.
        MobclickAgent.onPause(this);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends BaseFragment {
        /**
         * The fragment argument representing the section title for a fragment.
         */
        private static final String SECTION_TITLE_KEY = "section_title";
        /**
         * Static, so every instance shares it and each newInstance call overwrites it;
         * onCreateView reads the title from the arguments instead.
         */
        private static String sectionTitle = "";

        /**
         * Returns a new instance of this fragment for the given section title.
         */
        public static PlaceholderFragment newInstance(String titleStr) {
            // The title is stored in the arguments, which the fragment manager keeps when it
            // recreates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putString(SECTION_TITLE_KEY, titleStr);
            fragment.setArguments(args);
            sectionTitle = titleStr;
            return fragment;
        }

        /**
         * The framework recreates fragments through this public no-argument constructor, so it
         * must stay.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container,
                    false);
            TextView item = (TextView) rootView.findViewById(R.id.section_label);
            // getArguments is only set by newInstance, so a fragment built with the bare
            // constructor has no title to read.
            item.setText(getArguments().getString(SECTION_TITLE_KEY));
            return rootView;
        }

    }


}
