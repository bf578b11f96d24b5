/*
 * Lets a driver reset a forgotten password by phone number, new password and SMS code. initViews
 * binds the three fields and gives both buttons one FindPasswordClickListener, and the two
 * package-visible request methods do the network work. requestSmsCode starts a 60-second countdown
 * that locks the code button, then sends the phone number by GET. resetPassword builds a JSON body
 * by hand and sends it by PUT with the access token header. The countdown is kept in a field so
 * onDestroy can cancel it.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.valrania.driver.R;
import com.valrania.driver.util.ApiConfig;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {
	final String className = this.getClass().getSimpleName();
	public Context context = this;
	private Button submitButton;
	private Button getCodeButton;
	/**
	 * Replaced on each requestSmsCode call that passes its checks, so onDestroy cancels only the
	 * most recent timer.
	 */
	private SmsCountDownTimer countDownTimer;
	EditText phoneEdit;
	EditText passwordEdit;
	EditText authCodeEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		// 标题栏
		initTitleBar("找回密码");
		// 业务逻辑初始
		initViews();
	}

	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.txtUserName);
		passwordEdit = (EditText) findViewById(R.id.txtPassword);
		authCodeEdit = (EditText) findViewById(R.id.txtAuthCode);
		submitButton = (Button) findViewById(R.id.btnSubJoin);
		getCodeButton = (Button) findViewById(R.id.btnGetVCode);

		// 监听器初始化
		FindPasswordClickListener clickListener = new FindPasswordClickListener(
				this);
		// Both buttons share one listener instance, so it has to tell them apart by the clicked
		// view.
		submitButton.setOnClickListener(clickListener);
		getCodeButton.setOnClickListener(clickListener);
	}

	// 业务逻辑(找回密码)
	final void resetPassword(String phoneNo, String newPassword, String
			authCodeValue) {
		// Each value must be non-empty or nothing is sent and no message appears; a null argument
		// throws NullPointerException at isEmpty.
		if (!phoneNo.isEmpty() && !newPassword.isEmpty()
				&& !authCodeValue.isEmpty()) {
			if (checkNetwork()) {
				// JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes,
				// so an input like a"b becomes "a\"b" and the hand-built JSON stays valid.
				StringBuilder reqParamTemp = new StringBuilder().append("{")
						.append("\"phone\"").append(":")
						.append(JSONObject.quote(phoneNo)).append(",")
						.append("\"newPwd\"").append(":")
						.append(JSONObject.quote(newPassword)).append(",")
						.append("\"authCode\"").append(":")
						.append(JSONObject.quote(authCodeValue)).append(",");
				String reqParam = reqParamTemp
						.append("\"roleTag\"").append(":").append("\"")
							.append("D").append("\"")
						.append("}").toString();

				AsyncHttpClient client = new AsyncHttpClient();
				StringEntity entity = null;
				// If the entity cannot be built, the method returns before showLoading, so no
				// loading indicator is shown.
				try {
					entity = new StringEntity(reqParam, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// 显示加载进度条
				showLoading();
				// 请求URL
				String url = new StringBuilder()
						.append(ApiConfig.getBaseUrl())
						.append("/mobile/forgetPwd").toString();
				// 发起请求
				client.addHeader("EVA-ACCESS-TOKEN", getToken());
				client.put(context, url, entity, "application/json"
						, new ResetPasswordResponseHandler(this)
				);
			}
		}
	}

	// 业务逻辑(获取验证码)
	final void requestSmsCode(String phoneNo) {
		if (!phoneNo.isEmpty()) {
			if (checkNetwork()) {
				// 创建定时器
				countDownTimer = new SmsCountDownTimer(60000, 1000);
				// 启动定时器
				countDownTimer.start();

				// 显示加载进度条
				showLoading();
				AsyncHttpClient client = new AsyncHttpClient();
				// queryString参数
				RequestParams queryString = new RequestParams("phone", phoneNo);
				// 请求URL
				String url = new StringBuilder()
						.append(ApiConfig.getBaseUrl())
						.append("/mobile/auth/sms").toString();
				// 发起请求
				client.get(context, url, queryString
						, new GetAuthCodeResponseHandler(this));
			}
		}
	}

	/**
	 * Cancelling stops onTick and onFinish from touching the button after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		// The countdown ends with the screen.
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * An inner (non-static) class, so the callbacks can reach the activity's getCodeButton.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 计时完毕时触发
		@Override
		public void onFinish() {
			getCodeButton.setText("获取");
			// Makes the button clickable again once the full 60 seconds have run out.
			getCodeButton.setClickable(true);
		}

		// 计时每秒调用一次
		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);
			// Integer division truncates the remaining time, so 45300 ms shows as "45秒".
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
