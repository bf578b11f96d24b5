/*
 * Changes the logged-in user's password. initViews binds the old, new and confirm fields and a
 * ModifyPasswordClickListener on the submit button. changePassword takes only the old and new
 * values, so it does no comparison against the confirm field. It sends both values as JSON by PUT
 * with the access token header and passes the reply to ModifyPasswordResponseHandler.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.util.ApiConfig;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {
	final String className = this.getClass().getSimpleName();
	public Context context = this;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	private Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypassword);

		// 标题栏
		initTitleBar("修改密码");

		// 业务逻辑初始
		initViews();
	}

	protected void initViews() {
		// The new password is read from txtPassword1 and the old one from txtPassword, so the id
		// order does not match the field order.
		newPasswordEdit = (EditText) findViewById(R.id.txtPassword1);
		oldPasswordEdit = (EditText) findViewById(R.id.txtPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.txtPassword2);
		submitButton = (Button) findViewById(R.id.btnSub);

		// 监听器初始化
		ModifyPasswordClickListener submitClickListener = new ModifyPasswordClickListener(this);
		submitButton.setOnClickListener(submitClickListener);
	}

	// 业务逻辑(修改密码)
	final void changePassword(String oldPassword, String newPassword) {
		// Both values must be non-empty or nothing is sent; null throws NullPointerException.
		if (!newPassword.isEmpty() && !oldPassword.isEmpty()) {
			if (checkNetwork()) {
				// 显示加载进度条
				showLoading();
				// 请求URL
				String url = new StringBuilder()
						.append(ApiConfig.getBaseUrl())
						.append("/mobile/password").toString();

				// 参数JSON
				String reqParam = new StringBuilder().append("{")
						.append("\"oldPassword\"").append(":")
						.append(JSONObject.quote(oldPassword)).append(",")
						.append("\"newPassword\"").append(":")
						.append(JSONObject.quote(newPassword))
						.append("}").toString();

				AsyncHttpClient client = new AsyncHttpClient();
				// 参数字符实体
				StringEntity stringEntity = null;
				// If encoding fails, the method returns before any header is set or request is
				// sent.
				try {
					stringEntity = new StringEntity(reqParam, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				//添加头部信息
				client.addHeader("EVA-ACCESS-TOKEN", getToken());
				// 发起请求
				client.put(context, url, stringEntity, "application/json",
						new ModifyPasswordResponseHandler(this));
			}
		}
	}
}
