/*
 * Edits the user's name. The name passed in the "username" extra is prefilled into one text field,
 * and a ModifyInfoClickListener is bound to the submit button. updateInfo sends the new value by
 * PUT as userName, with email always an empty string, adding the access token header and handing
 * the reply to ModifyInfoResponseHandler.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.util.ApiConfig;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ModifyInfoActivity extends BaseActivity {
	final String className = this.getClass().getSimpleName();
	public Context context = this;
	EditText infoEdit;
	private Button submitButton;
	/**
	 * The default "" is overwritten in onCreate by the extra, which is null when the extra is
	 * absent.
	 */
	private String userName = "";
	private TextView titleText2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 传递的用户名
		userName = getIntent().getStringExtra("username");
		setContentView(R.layout.activity_modifyinfo);

		// 标题栏
		initTitleBar("编辑我的信息");

		// 业务逻辑初始
		initViews();
	}

	protected void initViews() {
		infoEdit = (EditText) findViewById(R.id.txtInfo);
		submitButton = (Button) findViewById(R.id.btnSub);

		infoEdit.setText(userName);

		// 监听器初始化
		ModifyInfoClickListener clickListener = new ModifyInfoClickListener(this);
		submitButton.setOnClickListener(clickListener);
	}

	// 业务逻辑
	final void updateInfo(int position, String content) {
		// position must be at least 1, and it is otherwise not used in the request. With position
		// 0 or empty content, nothing is sent and no message appears.
		if (position >= 1 && !content.isEmpty()) {
			if (checkNetwork()) {
				// 显示加载进度条
				showLoading();
				// 请求URL
				String url = new StringBuilder()
						.append(ApiConfig.getBaseUrl())
						.append("/mobile/info/update").toString();

				// 参数JSON
				String reqParam = new StringBuilder().append("{")
						.append("\"userName\"").append(":")
						.append(JSONObject.quote(content)).append(",")
						.append("\"email\"").append(":").append("\"\"")
						.append("}").toString();

				// The content type below declares UTF-8, matching the encoding given to the
				// entity.
				AsyncHttpClient client = new AsyncHttpClient();
				// 参数字符实体
				StringEntity stringEntity = null;
				try {
					stringEntity = new StringEntity(reqParam, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				//添加头部信息
				client.addHeader("EVA-ACCESS-TOKEN", getToken());
				// 发起请求
				client.put(context, url, stringEntity, "application/json;charset=UTF-8",
						new ModifyInfoResponseHandler(this));
			}
		}
	}
}
