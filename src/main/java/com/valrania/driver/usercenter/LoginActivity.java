/*
 * Driver login screen. onCreate first copies the speech-synthesis data files from assets into
 * storage, then initLoginViews starts the push SDK, hides the header buttons, preselects the
 * second server option and binds the login and forgot-password buttons to one listener. login goes
 * ahead only when a push client id is stored under a fixed preferences key. It then picks an API
 * URL from the radio buttons, writes that URL to a file under ApiConfig.cacheDir, and posts the
 * credentials as JSON. fetchClientId posts the stored client id along with the access token.
 * Pressing back twice within two seconds opens the home screen and ends the process.
 */
package com.valrania.driver.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.trinea.android.common.util.FileUtils;
import cn.trinea.android.common.util.StringUtils;

import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpClient;
import com.valrania.driver.R;
import com.valrania.driver.util.ApiConfig;
import com.valrania.driver.util.CommonUtil;
import com.valrania.driver.util.DialogUtil;
import com.valrania.driver.util.PrefsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class LoginActivity extends BaseOrderActivity {
	final String className = this.getClass().getSimpleName();
	public Context context = this;
	private Button loginButton;
	private Button forgetPwdButton;// 找回密码
	EditText userNameEdit;
	EditText passwordEdit;
	RadioButton serverRadioOne;
	RadioButton serverRadioTwo;
	RadioButton serverRadioThree;
	private TextView titleText;
	/**
	 * Starting at 0 means the first back press always shows the toast, because the current time
	 * minus 0 is far above 2000.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Runs synchronously on the main thread before the views are set up.
		initTts();

		// 业务逻辑初始
		initLoginViews();
	}

	protected void initLoginViews() {
		// 注册并初始化个推SDK
		PushManager.getInstance().initialize(this.getApplicationContext());

		// 设置logo和标题
		ImageButton infoButton = (ImageButton) findViewById(R.id.ibtnInfo);
		ImageButton backButton = (ImageButton) findViewById(R.id.ibtnBack);
		ImageView logoView = (ImageView) findViewById(R.id.ivTopLogo);
		infoButton.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		logoView.setVisibility(View.GONE);

		serverRadioOne = (RadioButton) findViewById(R.id.radiobutton1);
		serverRadioTwo = (RadioButton) findViewById(R.id.radiobutton2);
		serverRadioThree = (RadioButton) findViewById(R.id.radiobutton3);
		//默认选择中
		serverRadioTwo.setChecked(true);

		forgetPwdButton = (Button) findViewById(R.id.btnForgetPwd);
		userNameEdit = (EditText) findViewById(R.id.txtUserName);
		passwordEdit = (EditText) findViewById(R.id.txtPassword);
		loginButton = (Button) findViewById(R.id.btnSubLogin);
		titleText = (TextView) findViewById(R.id.tvBackTitle);

		// 设置标题
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("登录");

		// 监听器初始化
		LoginClickListener loginClickListener = new LoginClickListener(this);
		loginButton.setOnClickListener(loginClickListener);
		// One listener handles both buttons and must tell them apart by the clicked view.
		forgetPwdButton.setOnClickListener(loginClickListener);
	}

	void login(String userName, String password) {
		// Empty input is ignored silently; null throws NullPointerException.
		if (!userName.isEmpty() && !password.isEmpty()) {
			if (checkNetwork()) {
				// 检测是否启动个推，未启动时只初始化而不登录
				if (StringUtils.isEmpty(PrefsHelper.getString(context,
						"1d456fgdfS6W00"))) {
					PushManager.getInstance().initialize(
							this.getApplicationContext());
				} else {
					showLoading();

					// 服务器选择配置
					String apiUrl = "https://server.example/gaia/rest";
					if (serverRadioOne.isChecked()) {
						apiUrl = "https://203.0.113.10:8081/gaia/rest";
					} else if (serverRadioTwo.isChecked()) {
						apiUrl = "https://203.0.113.20:8081/gaia/rest";
					}
					Log.e(className, "serverAPI：    " + apiUrl);

					// 配置写入文件
					String apiConfig = ApiConfig.cacheDir + "d_serverapi.txt";
					// The directory is created before writing, because writing fails without it.
					// Passing false as the last argument replaces the file's content instead of
					// appending.
					File confFile = new File(ApiConfig.cacheDir);
					if (!confFile.exists()) {
						confFile.mkdirs();
					}
					FileUtils.writeFile(apiConfig, apiUrl, false);

					// 请求参数
					String reqParam = new StringBuilder().append("{").append("\"account\"")
							.append(":").append(JSONObject.quote(userName)).append(",")
							.append("\"password\"").append(":").append(JSONObject.quote(password))
							.append(",").append("\"deviceType\"").append(":").append("\"")
							.append("ANDROID").append("\"").append(",").append("\"roleTag\"")
							.append(":").append("\"").append("D").append("\"").append("}")
							.toString();

					AsyncHttpClient client = new AsyncHttpClient();
					StringEntity entity = null;

					try {
						entity = new StringEntity(reqParam, "utf-8");
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					// 请求URL
					String requestUrl = new StringBuilder().append(ApiConfig.getBaseUrl())
							.append("/mobile/auth/login").toString();
					// 发起请求
					client.post(context, requestUrl, entity, "application/json",
							new LoginResponseHandler(this, requestUrl));
				}
			}
		}
	}

	// 业务逻辑(上传个推clientId)
	final void fetchClientId() {

		// Read from the same preferences key that login checks.
		String clientId = PrefsHelper.getString(context, "1d456fgdfS6W00");

		// 检测是否启动个推
		if (StringUtils.isEmpty(clientId)) {
			PushManager.getInstance().initialize(this.getApplicationContext());
		}

		// 绑定参数
		String reqParam = new StringBuilder().append("{").append("\"clientId\"")
				.append(":").append("\"").append(clientId).append("\"").append("}").toString();

		AsyncHttpClient client = new AsyncHttpClient();
		//添加头部信息
		client.addHeader("EVA-ACCESS-TOKEN", getToken());
		StringEntity entity = null;

		try {
			// No charset is given, so the entity uses the library's default encoding, unlike the
			// other requests.
			entity = new StringEntity(reqParam);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		String url = new StringBuilder()
				.append(ApiConfig.getBaseUrl())
				.append("/mobile/driver/client-id").toString();
		// 发起请求
		client.post(context, url, entity
				, "application/json"
				, new LoginBindPushResponseHandler(this));
	}

	// 再按一次退出
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispatch = false;
		// Only the first ACTION_DOWN of a back press is handled here; repeats and other keys go to
		// the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long currentTime = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the toast, a press at 11500 ms (1500 ms later)
			// exits, and a press at 12500 ms instead would show the toast again.
			if ((currentTime - lastBackPressTime) > 2000) {
				DialogUtil.showToast(getApplicationContext()
						, "再按一次退出");
				lastBackPressTime = currentTime;
			} else {
				// The home screen is started before the process is killed, so the user lands on
				// the launcher.
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				// 结束进程方式1
				android.os.Process.killProcess(android.os.Process.myPid());
				// 结束进程方式2
				System.exit(0);
			}
			// Returning true consumes the key, so the default back handling does not also finish
			// the activity.
			dispatch = true;
		} else {
			dispatch = super.dispatchKeyEvent(event);
		}
		return dispatch;
	}

	private static final String TTS_DIR = "baiduTTS";

	private static final String SPEECH_FEMALE_FILE = "bd_etts_speech_female.dat";

	private static final String TEXT_FILE = "bd_etts_text.dat";

	private String ttsDir;

	// 将语音合成数据文件从assets复制到存储目录
	private void initTts() {
		// The directory path is computed once and reused.
		if (ttsDir == null) {
			ttsDir = CommonUtil.getStoragePath() + "valrania/" + TTS_DIR;
		}
		ensureDir(ttsDir);

		// false keeps files that already exist, so normally only the first launch copies.
		copyAsset(false, SPEECH_FEMALE_FILE, ttsDir + "/" + SPEECH_FEMALE_FILE);
		copyAsset(false, TEXT_FILE, ttsDir + "/" + TEXT_FILE);

	}

	private void ensureDir(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	private void copyAsset(boolean isCover, String source, String dest) {
		InputStream is = null;
		FileOutputStream fos = null;
		File file = new File(dest);

		// 是否覆盖已存在的目标文件
		if (isCover || (!isCover && !file.exists())) {

			try {
				is = getResources().getAssets().open(source);
				fos = new FileOutputStream(dest);
				byte[] buffer = new byte[1024];
				int size = 0;
				// read returns -1 at end of stream; each pass writes only the bytes actually read,
				// up to 1024.
				while ((size = is.read(buffer, 0, 1024)) >= 0) {
					fos.write(buffer, 0, size);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each stream is closed in its own try, so a failure closing one still closes the
				// other. A partly written file left by an I/O error exists afterwards, so later
				// calls with isCover false skip it.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
}
