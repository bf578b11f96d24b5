/*
 * Shows the driver's online switch, today's order count and the app version, and carries out
 * online/offline switching. The working status is kept in a preference key that is also written by
 * DriverInfoHandler and OnOffResponseHandler. setOnlineState reads that key, starts LocalService
 * when the status is online or busy, and sends a PUT request. OnOffResponseHandler uses the reply
 * to update the checkbox, the saved status and the service. On resume, unless an order is
 * occupied, the fragment deletes NEW orders older than three minutes and opens NewOrdersActivity
 * if any NEW orders remain.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.bll.LocalService;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.NewOrderModel;
import com.valrania.driver.usercenter.UserCenterActivity;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.KJDB;

public class OnOffFragment extends BaseFragment implements BaseFragment.UiUpdateCallbacks {

    /**
     * TAG is used both as the argument key in newInstance and as the log tag.
     */
    private static final String TAG = "S0OnOffFragmentView";
    /**
     * OnOffClickListener and OnOffResponseHandler read and update this checkbox directly.
     */
    public CheckBox onlineCheckBox;
    /**
     * The application context, set in onCreateView; setOnlineState and OnOffResponseHandler use it
     * for preferences, toasts and service calls.
     */
    Context context;
    String todayCountText;
    View rootView;
    private TextView onlineStateText;
    private TextView todayOrdersText;

    public static OnOffFragment newInstance(String msg) {

        OnOffFragment fragment = new OnOffFragment();
        Bundle args = new Bundle();
        args.putString(TAG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_onoff, container, false);
        onlineStateText = (TextView) rootView.findViewById(R.id.tvOnlineState);

        todayOrdersText = (TextView) rootView.findViewById(R.id.tvTodayReceiveOrders);
        // context must be assigned before setOnlineState runs at the end of this method, because
        // that method reads the saved status through it.
        context = getActivity().getApplicationContext();
        todayCountText = "今日接单数 <font color='#504f66'> | </font> 0";
        todayOrdersText.setText(Html.fromHtml(todayCountText));
        // Resets this int preference to 0; onResume resets it as well.
        PrefsHelper.putInt(getActivity(), "5rR0OW8g3eT1Ma90", 0);

        //上线监听控件
        onlineCheckBox = (CheckBox) rootView.findViewById(R.id.cbIsWorking);
        onlineCheckBox.setOnClickListener(new OnOffClickListener(this));
        TextView versionText = (TextView) rootView.findViewById(R.id.tvVersion);
        versionText.setText("v" + CommonUtil.getVersionName(getActivity()));

        // Any saved status other than OFFLINE, BUSY included, calls setOnlineState toward online
        // with no alert; that starts the service and, when the network is up, sends PUT ONLINE
        // again.
        if (!PrefsHelper.getString(context, "RtyFkdKQZMNJ3ed8").equals("OFFLINE")) {
            setOnlineState(true, false);
        }
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        showBtnInfo(false);
        showTop();
        ((UserCenterActivity) getActivity()).setTopBar("", true, model);
        PrefsHelper.putInt(getActivity(), "5rR0OW8g3eT1Ma90", 0);
        // This flag is set true on each resume and set false again in onStop.
        PrefsHelper.putBoolean(getActivity(), "UTIILM7DGxqbyRjZ", true);

        //如果有未完成的订单，进入订单列表
        KJDB db = KJDB.create(getActivity(), true);
        //未占单时，先清除超过3分钟的新订单。
        if (!PrefsHelper.getString(getActivity(), "AHHF7T8O21NTyLmR").equals("OCCUPIED")) {
            // The age check runs in SQL as the current time minus createLongTime, against 180000
            // ms (three minutes); for example, now 1,200,000 minus created 1,000,000 gives
            // 200,000, so that row is deleted.
            db.deleteByWhere(NewOrderModel.class, "orderStatus=='NEW' and " + new Date().getTime() + "-createLongTime>180000");

            // Orders that survive the purge are still NEW; if there is at least one, the
            // new-orders screen opens.
            List<NewOrderModel> list = db.findAllByWhere(NewOrderModel.class, "orderStatus=='NEW'");
            if (list != null && list.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewOrdersActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop 禁止弹出。onStop");
        PrefsHelper.putBoolean(getActivity(), "UTIILM7DGxqbyRjZ", false);
    }

    /**
     * 切换上下线状态。
     *
     * @param isAlert 忙碌状态是否显示提醒。
     */
    final void setOnlineState(final boolean toOnline, boolean isAlert) {

        // The same intent goes to OnOffResponseHandler, so the service started or stopped there is
        // this same LocalService.
        final Intent intent = new Intent(getActivity(), LocalService.class);

        String workingStatus = PrefsHelper.getString(context, "RtyFkdKQZMNJ3ed8");
        //上线或忙碌时启动本地服务。
        if (workingStatus.equals("ONLINE") || workingStatus.equals("BUSY"))
            this.getActivity().startService(intent);

        //如果现在忙碌中。则强制显示上线；需要提醒时提示信息，不再切换。
        if (workingStatus.equals("BUSY")) {
            // For BUSY the checkbox is forced back to checked; with isAlert the method stops after
            // the toast, and without it the method goes on to send the request.
            updateOnlineUi(true);
            if (isAlert) {
                DialogUtil.showToast(this.context, "您正在订单中，不能上下线");
                return;
            }
        }
        // Without a network, nothing is sent and the service state is left as above.
        if (!CommonUtil.isNetworkConnected(context)) {
            DialogUtil.showToast(this.context, "请检查您的网络！");
            // A tap has already toggled the checkbox: it shows the saved status again.
            updateOnlineUi(workingStatus.equals("ONLINE") || workingStatus.equals("BUSY"));
        } else {
            // The checkbox stays disabled until OnOffResponseHandler re-enables it in either
            // callback.
            onlineCheckBox.setEnabled(false);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("EVA-ACCESS-TOKEN", getUserToken());
            String _url = ApiConfig.getBaseUrl() + "/mobile/driver/";
            // The target status is the last path segment, for example base URL plus
            // "/mobile/driver/ONLINE" when going online.
            client.put(_url + (toOnline ? "ONLINE" : "OFFLINE"), new OnOffResponseHandler(this, toOnline, intent));
        }
    }

    /**
     * 更新界面。
     * 1、更新今日接单数。
     * 2、保存上下线状态。
     */
    @Override
    public void updateOnOffUi(DriverInfoModel model, String pendingValue) {

        // The count follows the HTML separator; for example, 3 orders give "今日接单数 | 3", with the
        // bar shown in grey.
        todayCountText = "今日接单数 <font color='#504f66'> | </font> " + model.getTodayOrderNumber();
        todayOrdersText.setText(Html.fromHtml(todayCountText));
        // Only these three values are stored; any other status leaves the saved value unchanged.
        switch (model.getWorkingStatus()) {
            case "OFFLINE":
                PrefsHelper.putString(context, "RtyFkdKQZMNJ3ed8", "OFFLINE");
                break;
            case "ONLINE":
                PrefsHelper.putString(context, "RtyFkdKQZMNJ3ed8", "ONLINE");
                break;
            case "BUSY":
                PrefsHelper.putString(context, "RtyFkdKQZMNJ3ed8", "BUSY");
                break;
        }
        // Re-enables the checkbox, which setOnlineState disables while a request is pending.
        onlineCheckBox.setEnabled(true);
    }

    /**
     * 根据值更新上下线状态。
     */
    protected void updateOnlineUi(boolean value) {

        // setChecked does not fire the OnClickListener, so this update does not trigger another
        // status request.
        onlineCheckBox.setChecked(value);
        if (value) {
            onlineStateText.setText("目前您已上线");
            onlineStateText.setTextColor(Color.parseColor("#797697"));
        } else {
            onlineStateText.setText("目前您已下线");
            onlineStateText.setTextColor(Color.parseColor("#403c4e"));
        }
    }
}
