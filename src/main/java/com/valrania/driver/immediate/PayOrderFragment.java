/*
 * Shows the waiting-for-payment screen of an order and polls its status until it is paid. A Timer
 * runs StatusPollTask on the Timer's own thread, which posts message 1 to StatusPollHandler, which
 * calls queryOrderStatus. OrderStatusCallBack then calls showPaid for a paid status, which stops
 * the timer and switches the views. onResume shows the paid state at once when the paid_ok
 * argument or the saved page index says so, and onDestroy stops the timer and drops queued
 * messages.
 */
package com.valrania.driver.immediate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;

public class PayOrderFragment extends BaseFragment {
	Timer pollTimer;
	TimerTask pollTask;

	private Button btnConfirm;
	private ImageView ivPayOk;
	private ImageView ivPaySucBg;
	private TextView tvTitle;
	private TextView tvUserName;
	private TextView tvOrderStateDescription;
	ImageButton ibtnTel;
	private ProgressBar pbLoading;
	private final String logTag = "S5PayOrderFragmentView";
	public Context activity;
	View rootView;
	
	/**
	 * Built in the constructor, so its messages, and with them queryOrderStatus, run on the looper
	 * of the thread that creates the fragment.
	 */
	final Handler pollHandler;
	
	public PayOrderFragment(){
		this.activity = getActivity();
		pollTimer = new Timer();
		pollTask = new StatusPollTask(this);
		pollHandler = new StatusPollHandler(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRetainInstance(true);
		// 5秒后开始，每15秒查询一次订单状态；每个实例只排一次，视图重建时不再排
		pollTimer.schedule(pollTask, 5000, 15000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.s5_payorder, container, false);
		initViews(rootView);
		return rootView;
	}

	protected void initViews(View rootView){
		tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
		ibtnTel = (ImageButton) rootView.findViewById(R.id.ibtnTel);
		ivPayOk = (ImageView) rootView.findViewById(R.id.ivPayOk);
		ivPaySucBg = (ImageView) rootView.findViewById(R.id.ivPaySucBg);
		tvUserName = (TextView) rootView.findViewById(R.id.tvUserName);
		tvOrderStateDescription = (TextView) rootView.findViewById(R.id.tvOrderStateDescription);
		pbLoading = (ProgressBar) rootView.findViewById(R.id.pbLoading);
		btnConfirm = (Button) rootView.findViewById(R.id.btnConfirm);

		tvTitle.setText("等待付款");
		if(model != null){
			tvUserName.setText(model.getUserName());
		}
		btnConfirm.setText("确认并上传保养报告");
		// The confirm button stays hidden until showPaid reveals it.
		btnConfirm.setVisibility(View.GONE);

		PayOrderClickListener btnListener = new PayOrderClickListener(this);
		btnConfirm.setOnClickListener(btnListener);
		ibtnTel.setOnClickListener(btnListener);
	}

	/**
	 * 请求订单付款状态
	 * @param orderId 订单号
	 */
	protected void queryOrderStatus(String orderId) {
		KJHttp kjh = new KJHttp();
		// Sends a GET to /mobile/order/{orderId}/status with the user token in the
		// EVA-ACCESS-TOKEN header; OrderStatusCallBack reads the reply.
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderId + "/status";
		HttpParams params = new HttpParams();
		params.putHeaders("EVA-ACCESS-TOKEN", getUserToken());
		kjh.get(url, params, new OrderStatusCallBack(this));
	}
	
	/**
	 * Needs the views from initViews. Nulling the cancelled timer keeps onDestroy from cancelling
	 * it again.
	 */
	final void showPaid(){
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        this.tvTitle.setText("付款完毕");
        this.tvOrderStateDescription.setText("请联系维修顾问并取车");
        this.pbLoading.setVisibility(View.GONE);
        // Order type 4 never gets the confirm button shown here.
        if(getIntOrderType() != 4)
        	this.btnConfirm.setVisibility(View.VISIBLE);
        this.ivPayOk.setVisibility(View.VISIBLE);
        this.ivPaySucBg.setImageResource(R.drawable.driver_img_phone);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshPayState();
	}
	
	private void refreshPayState() {
		Bundle extras = getArguments();
		// Requires the fragment to have arguments; a missing paid_ok flag counts as false.
		boolean paidOk = extras.getBoolean("paid_ok", false);
		int currentPageIndex = PrefsHelper.getInt(getActivity(), "5rR0OW8g3eT1Ma90");
		// 已通知付款成功或界面状态为已付款
		if (paidOk || currentPageIndex == 6) {
			// 确认付款成功
			PrefsHelper.putInt(getActivity(), "5rR0OW8g3eT1Ma90", 6);
            // Changes the text before showPaid. For type 4 the button still stays hidden, so only
            // a CANCEL_WAITING order of another type shows the button as 确认还车.
            if(getIntOrderType() == 4||model.getCancelStatus().equals("CANCEL_WAITING")){
                this.tvOrderStateDescription.setVisibility(View.GONE);
                this.btnConfirm.setText("确认还车");
            }
			showPaid();
			return;
		}
		// Records 5; only a stored 6 makes the next onResume show the paid state.
		PrefsHelper.putInt(getActivity(), "5rR0OW8g3eT1Ma90", 5);
	}

	@Override
	public void onDestroy() {
		if (pollTimer != null) {
			pollTimer.cancel();
			// Removes any poll message already queued, so no query runs after the fragment is
			// destroyed.
			pollHandler.removeMessages(1);
			pollTimer = null;
		}
		super.onDestroy();
	}
	
}
