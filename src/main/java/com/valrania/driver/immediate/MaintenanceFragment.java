/*
 * Shows a maintenance order's progress: an adviser card, loaded once each time the view is made,
 * and a ring gauge refreshed by polling. A Timer thread runs PollTimerTask, which posts message 1
 * to UiHandler. UiHandler requests the schedule only while showingUi is true. ScheduleCallback
 * then writes hours and currentSchedule back onto this fragment and updates its views. Polling
 * stops in onDestroy, or when the callback sees the job reach 100 and cancels the timer itself.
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
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.control.CircleProgressBar;
import com.valrania.driver.control.RoundAngleImageView;
import com.valrania.driver.fragment.BaseFragment;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.PrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 保养进度页面
 */
public class MaintenanceFragment extends BaseFragment {
	private final String logTag = "S4CarMaintenanceFragmentView";

	RoundAngleImageView avatarView;// 保养顾问的头像
	ImageButton telButton;// 呼叫预约人
	CircleProgressBar progressBar;// 环形进度条

	private TextView titleView;// 提示语
	TextView finishedTimeView;// 完成时间
	TextView xTimeFinishedView;// （约X小时）
	private TextView timeAmPmView;// 上午、下午
	TextView userNameView;// 预约人姓名
	private Button confirmButton;

	View rootView;
	public Context context = getActivity();

	/**
	 * Set to null once it is cancelled, either in onDestroy or by ScheduleCallback at 100. The
	 * null checks in both places keep the cancel and the move to payment from running twice.
	 */
	Timer timer = new Timer();

	double hours = 0;// 约多少小时
	String adviserPhone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First poll after 2 s, then every 24 s; each tick only posts a message, so the request
		// starts on the handler's thread. Scheduled once per instance, however often its view is
		// made again.
		timer.schedule(pollTask, 2000, 24000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater
				.inflate(R.layout.s4_carmaintenance, container, false);

		initViews(rootView);
		return rootView;
	}

	protected void initViews(View rootView) {

		progressBar = (CircleProgressBar) rootView.findViewById(R.id.myProgress);
		// The gauge starts at 5, the same floor that ScheduleCallback clamps every reply to.
		progressBar.setProgress(5, null);
		titleView = (TextView) rootView.findViewById(R.id.tvTitle);
		finishedTimeView = (TextView) rootView.findViewById(R.id.tvFinishedTime);
		xTimeFinishedView = (TextView) rootView
				.findViewById(R.id.tvXTimeFinished);

		timeAmPmView = (TextView) rootView.findViewById(R.id.tvTimeAmPm);
		telButton = (ImageButton) rootView.findViewById(R.id.ibtnTel);
		userNameView = (TextView) rootView.findViewById(R.id.tvUserName);

		confirmButton = (Button) rootView.findViewById(R.id.btnConfirm);

		avatarView = (RoundAngleImageView) rootView.findViewById(R.id.ivFace);

		TextView userTypeView = (TextView) rootView.findViewById(R.id.tvUserType);
		userTypeView.setText("维修顾问");

		titleView.setText("保养中");

		MaintenanceClickListener buttonClickListener = new MaintenanceClickListener(
				this);

		confirmButton.setVisibility(View.GONE);
		telButton.setOnClickListener(buttonClickListener);

		// The adviser is fetched once per view; the schedule is left to the timer poll.
		loadAdviser(model.getOrderUUid());

	}

	protected void loadAdviser(String orderUuid) {
		KJHttp kjh = new KJHttp();
		String url = ApiConfig.getBaseUrl() + "/mobile/order/" + orderUuid
				+ "/adviser";
		HttpParams params = new HttpParams();
		// Both requests send the user token in this header. Their replies go to callbacks that
		// write straight into this fragment's fields and views.
		params.putHeaders("EVA-ACCESS-TOKEN", getUserToken());
		kjh.get(url, params, new AdviserInfoCallback(this));
	}

	protected void loadSchedule(String orderUuid) {
		KJHttp kjh = new KJHttp();
		String url = ApiConfig.getBaseUrl()
				+ "/mobile/maintenance/schedule/order/" + orderUuid;
		HttpParams params = new HttpParams();
		params.putHeaders("EVA-ACCESS-TOKEN", getUserToken());
		kjh.get(url, params, new ScheduleCallback(this));
	}

	/**
	 * 在UI线程中请求保养进度
	 */
	final Handler handler = new UiHandler(this);

	/**
	 * Handler将在ui线程执行，Task在timer执行
	 */
	TimerTask pollTask = new PollTimerTask(this);

	@Override
	public void onResume() {
		PrefsHelper.putInt(getActivity(), "5rR0OW8g3eT1Ma90", 4);

		super.onResume();
		showingUi = true;

	}

	@Override
	public void onPause() {
		super.onPause();
		showingUi = false;

	}

	/**
	 * Starts true and is flipped by onResume and onPause, so polls that fire while the page is
	 * hidden skip the request instead of queuing it.
	 */
	boolean showingUi = true;

	@Override
	public void onDestroy() {

		if (timer != null) {
			timer.cancel();
			// Drops a poll message that was already posted but not yet handled, so no request
			// starts after destruction.
			handler.removeMessages(1);
			timer = null;
		}
		showingUi = false;
		super.onDestroy();
	}

	int currentSchedule = 5;// 当前进度

}
